/*
 * Lists language choices in a RecyclerView, maps each bean's language code to a display string,
 * and marks the selected bean with an icon and bold text. The caller fills the list through
 * setDatas. Tapping a row goes through selectItem to changeSelected, which moves the selected flag
 * and rebinds only the rows involved. getCurrentSelectenLanguage reads the chosen code back.
 * Selection flags are written directly on the beans the caller passed in, so the caller's list and
 * this adapter share that state.
 */
package net.jalvinex.wansviewplus.main.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.LanguageBean;
import net.jalvinex.wansviewplus.R;

import unnamed.LanguageManager;

public class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so that counting works before setDatas. setDatas may replace it with
     * null; getItemCount treats null as empty and changeSelected then does nothing.
     */
    private List<LanguageBean> mInfos;
    private LayoutInflater inflater;

    public LanguageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position parameter. The click
        // listener below captures that same index as p.
        LanguageBean languageBean = mInfos.get(holder.getAdapterPosition());
        position = holder.getAdapterPosition();
        final int p = position;
        // Codes are matched exactly and case-sensitively, so "zh_HK" and "zh" select different
        // string resources.
        switch (languageBean.getLanguage()) {
            case "auto":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_auto);
                break;
            case "zh":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_zh);
                break;
            case "zh_HK":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_zh_hk);
                break;
            case "en":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_en);
                break;
            case "fr":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_fr);
                break;
            case "es":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_es);
                break;
            case "it":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_it);
                break;
            case "de":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_de);
                break;
            case "nl":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_nl);
                break;
            case "ru":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_ru);
                break;
            case "ja":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_ja);
                break;
            case "ko":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_ko);
                break;
            case "cs":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_cs);
                break;
            case "pl":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_pl);
                break;
            case "ro":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_ro);
                break;
            case "hu":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_hu);
                break;
            case "th":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_th);
                break;
            case "hr":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_hr);
                break;
            case "el":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_el);
                break;
            case "vi":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_vi);
                break;
            case "id":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_id);
                break;
            case "tr":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_tr);
                break;
            case "pt":
                ((LanguageViewHolder) holder).languageText.setText(R.string.me_language_pt);
                break;
        }

        //select
        if (languageBean.isSelected()) {
            ((LanguageViewHolder) holder).selectedIcon.setVisibility(View.VISIBLE);
            ((LanguageViewHolder) holder).languageText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            ((LanguageViewHolder) holder).selectedIcon.setVisibility(View.GONE);
            ((LanguageViewHolder) holder).languageText.setTypeface(Typeface.DEFAULT);
        }

        ((LanguageViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured at bind time. The notifyItemChanged calls in
                // changeSelected rebind the affected rows, which refreshes both p and the
                // selection styling.
                selectItem(LanguageAdapter.this, p);
            }
        });
    }


    /**
     * Looks up the row's views once per inflated item. rootView is the whole row and is the view
     * that receives the click listener.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView languageText;
        public ImageView selectedIcon;
        public View rootView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            languageText = (TextView) itemView.findViewById(R.id.tv_language);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }


    /**
     * Clears the selected flag on the first selected bean only, because the loop stops after one,
     * and then selects position. For example, with rows 0 to 3 and row 1 selected, tapping row 3
     * unselects row 1, selects row 3, and rebinds only rows 1 and 3. Tapping the row that is
     * already selected clears it and sets it again, so it ends selected and is notified twice.
     * position must be a valid index into mInfos.
     */
    private void changeSelected(int position) {
        if (mInfos == null) {
            return;
        }

        for (int i = 0; i < mInfos.size(); i++) {
            if (mInfos.get(i).isSelected()) {
                mInfos.get(i).setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }

        mInfos.get(position).setSelected(true);
        notifyItemChanged(position);
    }

    /**
     * Keeps the caller's list by reference. A full refresh follows because the whole list may
     * differ from the previous one.
     */
    public void setDatas(List<LanguageBean> datas) {
        mInfos = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the code of the first selected bean in list order. When the list is null or no bean
     * is selected, it falls back to LanguageManager's current language.
     */
    public String getCurrentSelectenLanguage() {
        if (mInfos != null) {
            for (LanguageBean bean : mInfos) {
                if (bean.isSelected()) {
                    return bean.getLanguage();
                }
            }
        }
        return LanguageManager.getCurrentLanguage();
    }


    /**
     * Static bridge that lets the row click listener reach the private changeSelected on the given
     * adapter.
     */
    private static void selectItem(LanguageAdapter adapter, int position) {
        adapter.changeSelected(position);
    }

}
