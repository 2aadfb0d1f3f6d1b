/*
 * Shows a camera's alarm records as a selectable list for bulk editing, such as choosing entries
 * to delete. Callers feed AlarmEntity records through addData, which wraps each one in an
 * AlarmEditBean and appends it to mInfos, the list that every adapter method reads.
 * onBindViewHolder fills each row with the time, duration, thumbnail, selection mark, play overlay
 * and detection labels, and a tap on the row changes that bean's selection. selectedAll,
 * unSelectedAll, delete and the two getAllSelected methods then act on the selection flags stored
 * in the beans, so selection state lives in the data, not in the views. setSelectedTime must be
 * called before addData for the playing mark to be set on the matching record.
 */
package net.jalvinex.wansviewplus.main.alert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.CdnRouter;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ObjectCopier;
public class AlertEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for all rows, in insertion order. It is public, so code that changes it
     * directly must also call the matching notify method, or the RecyclerView will show stale
     * rows.
     */
    public List<AlarmEditBean> mInfos;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Filled lazily from the application's device cache using the first bound entity's did. Once
     * set it is never looked up again, so every later row is checked against this same camera.
     */
    private Camera camera;
    /**
     * Creation time to match in addData. A record whose ctime equals it is marked as playing. A
     * null value matches only a null ctime, because TextUtils.equals treats two nulls as equal.
     */
    private String selectedTime;

    public AlertEditAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        mInfos = new ArrayList<>();
    }

    /**
     * A row counts as a video only when two things hold: SharedMethod reports cloud storage for
     * the camera at the entity's cdate, and the entity has a non-empty realVideoUrl. If either
     * fails, the method returns false and the play overlay is hidden.
     */
    private boolean isVideo(AlarmEditBean entity) {
        if (camera == null) {
            camera = MainApplication.getApplication().getDeviceCache().get(entity.did);
        }
        if (SharedMethod.instance.hasCloudStorage(context, entity.cdate, camera)) {
            if (!TextUtils.isEmpty(entity.realVideoUrl))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * True when the human flag is 1 or triggerSource is "4"; both are compared exactly.
     */
    private boolean showSecondary(AlarmEditBean entity) {
        return entity.human == 1 || TextUtils.equals(entity.triggerSource, "4");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        // Attaching it here would add it twice.
        View view = inflater.inflate(R.layout.item_alert_edit, parent, false);
        AlertEditViewHolder viewHolder = new AlertEditViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Reads the holder's current adapter position instead of the position argument. If that
        // position were ever NO_POSITION (-1), mInfos.get would throw.
        AlarmEditBean entity = mInfos.get(viewHolder.getAdapterPosition());
        AlertEditViewHolder holder = (AlertEditViewHolder) viewHolder;

        AlertEditViewHolder.getDateView(holder).setText(DateUtils.getTimeOfDay(entity.ctime));
        AlertEditViewHolder.getDurationView(holder).setText(DateUtils.formatDurationShort(entity.duration));
        // Assumes each bean has at least one image; an empty images list throws
        // IndexOutOfBoundsException here. Only the first image is used as the thumbnail.
        ItemInfoBean info = entity.images.get(0);
        // With the CDN on, the image URL is first rewritten by CdnRouter.toCdnUrl and loaded
        // through loadUrlWithContext. With it off, the raw URL goes to loadUrlWithFallback.
        if (CdnRouter.isCdnEnabled()) {
            ImageLoader.getInstance().loadUrlWithContext(context, CdnRouter.toCdnUrl(info.getUrl()), AlertEditViewHolder.getThumbnail(holder));
        } else {
            ImageLoader.getInstance().loadUrlWithFallback(context, info.getUrl(), AlertEditViewHolder.getThumbnail(holder));
        }
        // Both branches set a drawable, so a recycled row never keeps the mark left by its
        // previous item.
        if (entity.isSelected()) {
            AlertEditViewHolder.getSelectedIcon(holder).setImageResource(R.drawable.ic_selected);
        } else {
            AlertEditViewHolder.getSelectedIcon(holder).setImageResource(R.drawable.ic_unselected);
        }
        // Makes sure camera is set before isVideo runs; isVideo repeats the same null check, so
        // the lookup happens at most once.
        if (camera == null) {
            camera = MainApplication.getApplication().getDeviceCache().get(entity.did);
        }
        // The play overlay shows only for rows that pass isVideo. Otherwise the frame is set to
        // GONE and the icon is cleared with resource 0, so a recycled row drops its old tinted
        // icon.
        if (isVideo(entity)) {
            AlertEditViewHolder.getPlayingFrame(holder).setVisibility(View.VISIBLE);
            ObjectCopier.setTintedImage(AlertEditViewHolder.getPlayingIcon(holder), R.color.day_white, R.drawable.ic_play);
        } else {
            AlertEditViewHolder.getPlayingFrame(holder).setVisibility(View.GONE);
            AlertEditViewHolder.getPlayingIcon(holder).setImageResource(0);
        }
        // Rows with the bird flag take this branch. Inside it, the name "UnknownBirds" gets the
        // normal detection-icon row, while any other bird name swaps that row for the bird-name
        // layout.
        if (entity.bird == 1) {
            // An empty or null scene falls back to a label built from the event codes, shown in
            // gray_second. A non-empty scene is shown as-is in gray_first.
            if (TextUtils.isEmpty(entity.scene)) {
                // Motion is the default label when no code below matches. The type codes are
                // checked first, then triggerSource. For example, type "5013" gives "motion |
                // sound", and type null with triggerSource "2" gives the visitor-call label.
                String type = context.getResources().getString(R.string.set_motion);
                if (TextUtils.equals(entity.type, "5010")) {
                    type = context.getResources().getString(R.string.set_motion);
                } else if (TextUtils.equals(entity.type, "5012")) {
                    type = context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(entity.type, "5013")) {
                    type = context.getResources().getString(R.string.set_motion) + " | " + context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(entity.type, "6010")) {
                    type = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(entity.type, "4030")) {
                    type = context.getResources().getString(R.string.alert_tamper);
                } else if (TextUtils.equals(entity.triggerSource, "2")) {
                    type = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(entity.triggerSource, "4")) {
                    type = context.getResources().getString(R.string.alert_tamper);
                }
                AlertEditViewHolder.getTypeView(holder).setTextColor(ContextCompat.getColor(context, R.color.gray_second));
                AlertEditViewHolder.getTypeView(holder).setText(type);
            } else {
                AlertEditViewHolder.getTypeView(holder).setTextColor(ContextCompat.getColor(context, R.color.gray_first));
                AlertEditViewHolder.getTypeView(holder).setText(entity.scene);
            }
            // Unknown bird: the AI layout and bird icon are shown here, but the getAiCount check
            // further down may still hide the layout again.
            if (TextUtils.equals("UnknownBirds", entity.birdName)) {
                AlertEditViewHolder.getTypeSecondaryLayout(holder).setVisibility(View.VISIBLE);
                AlertEditViewHolder.getBirdIcon(holder).setVisibility(View.VISIBLE);
                AlertEditViewHolder.getBirdSecondaryLayout(holder).setVisibility(View.GONE);
                // Each icon is set to VISIBLE or GONE on every bind, never only one way, so views
                // reused from another row cannot keep stale icons.
                if (entity.human == 1) {
                    AlertEditViewHolder.getHumanIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getHumanIcon(holder).setVisibility(View.GONE);
                }
                if (entity.pet == 1) {
                    AlertEditViewHolder.getPetIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getPetIcon(holder).setVisibility(View.GONE);
                }
                if (entity.petEat == 1) {
                    AlertEditViewHolder.getPetEatIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getPetEatIcon(holder).setVisibility(View.GONE);
                }
                if (entity.petToilet == 1) {
                    AlertEditViewHolder.getPetToiletIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getPetToiletIcon(holder).setVisibility(View.GONE);
                }
                if (entity.petPlay == 1) {
                    AlertEditViewHolder.getPetJumpIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getPetJumpIcon(holder).setVisibility(View.GONE);
                }
                if (entity.petRest == 1) {
                    AlertEditViewHolder.getPetSleepIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getPetSleepIcon(holder).setVisibility(View.GONE);
                }
                if (entity._package == 1) {
                    AlertEditViewHolder.getPackageIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getPackageIcon(holder).setVisibility(View.GONE);
                }
                if (entity.vehicle == 1) {
                    AlertEditViewHolder.getVehicleIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getVehicleIcon(holder).setVisibility(View.GONE);
                }
                if (entity.fall == 1) {
                    AlertEditViewHolder.getFallIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getFallIcon(holder).setVisibility(View.GONE);
                }
                if (entity.babyCrying == 1) {
                    AlertEditViewHolder.getBabyCryingIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getBabyCryingIcon(holder).setVisibility(View.GONE);
                }
                if (entity.noise == 1) {
                    AlertEditViewHolder.getNoiseIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getNoiseIcon(holder).setVisibility(View.GONE);
                }
                // This branch is only reached with bird == 1, so this test always shows the bird
                // icon.
                if (entity.bird == 1) {
                    AlertEditViewHolder.getBirdIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getBirdIcon(holder).setVisibility(View.GONE);
                }
                if (entity.squirrel == 1) {
                    AlertEditViewHolder.getSquirrelIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    AlertEditViewHolder.getSquirrelIcon(holder).setVisibility(View.GONE);
                }
                // The secondary layout shows whenever at least one AI tag is counted, but the text
                // label appears only for exactly one tag. With two or more tags, only the icons
                // remain; for example, human and pet both set gives two icons and no text.
                if (entity.getAiCount() > 0) {
                    AlertEditViewHolder.getTypeSecondaryLayout(holder).setVisibility(View.VISIBLE);
                    if (entity.getAiCount() == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setVisibility(View.VISIBLE);
                        // Priority order for the single-tag label: human, pet, package, vehicle,
                        // fall, baby crying, bird, pet eat, pet play, pet rest, pet toilet,
                        // squirrel. If none of these flags is 1, the text is hidden while the
                        // layout stays visible.
                        if (entity.human == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_human);
                        } else if (entity.pet == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet);
                        } else if (entity._package == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_package);
                        } else if (entity.vehicle == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_vehicle);
                        } else if (entity.fall == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_fall_down);
                        } else if (entity.babyCrying == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.set_sound_type_cry);
                        } else if (entity.bird == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_bird);
                        } else if (entity.petEat == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet_eat);
                        } else if (entity.petPlay == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet_play);
                        } else if (entity.petRest == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet_sleep);
                        } else if (entity.petToilet == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet_toilet);
                        } else if (entity.squirrel == 1) {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_squirrel);
                        } else {
                            AlertEditViewHolder.getTypeSecondaryView(holder).setVisibility(View.GONE);
                        }
                    } else {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setVisibility(View.GONE);
                    }
                } else {
                    AlertEditViewHolder.getTypeSecondaryLayout(holder).setVisibility(View.GONE);
                }
            } else {
                // Named bird: the AI row and bird icon are hidden and the bird-name layout shows
                // entity.birdName. The other detection icons are not touched in this branch.
                AlertEditViewHolder.getTypeSecondaryLayout(holder).setVisibility(View.GONE);
                AlertEditViewHolder.getBirdIcon(holder).setVisibility(View.GONE);
                AlertEditViewHolder.getBirdSecondaryLayout(holder).setVisibility(View.VISIBLE);
                AlertEditViewHolder.getBirdNameView(holder).setText(entity.birdName);
            }

        } else {
            // Non-bird rows always hide the bird-name layout, so a holder reused from a named-bird
            // row does not keep it.
            AlertEditViewHolder.getBirdSecondaryLayout(holder).setVisibility(View.GONE);
            if (TextUtils.isEmpty(entity.scene)) {
                // Same label rule as the bird branch: default motion, then type codes, then
                // triggerSource, with a non-empty scene taking precedence in gray_first.
                String type = context.getResources().getString(R.string.set_motion);
                if (TextUtils.equals(entity.type, "5010")) {
                    type = context.getResources().getString(R.string.set_motion);
                } else if (TextUtils.equals(entity.type, "5012")) {
                    type = context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(entity.type, "5013")) {
                    type = context.getResources().getString(R.string.set_motion) + " | " + context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(entity.type, "6010")) {
                    type = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(entity.type, "4030")) {
                    type = context.getResources().getString(R.string.alert_tamper);
                } else if (TextUtils.equals(entity.triggerSource, "2")) {
                    type = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(entity.triggerSource, "4")) {
                    type = context.getResources().getString(R.string.alert_tamper);
                }
                AlertEditViewHolder.getTypeView(holder).setTextColor(ContextCompat.getColor(context, R.color.gray_second));
                AlertEditViewHolder.getTypeView(holder).setText(type);
            } else {
                AlertEditViewHolder.getTypeView(holder).setTextColor(ContextCompat.getColor(context, R.color.gray_first));
                AlertEditViewHolder.getTypeView(holder).setText(entity.scene);
            }
            if (entity.human == 1) {
                AlertEditViewHolder.getHumanIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getHumanIcon(holder).setVisibility(View.GONE);
            }
            if (entity.pet == 1) {
                AlertEditViewHolder.getPetIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getPetIcon(holder).setVisibility(View.GONE);
            }
            if (entity.petEat == 1) {
                AlertEditViewHolder.getPetEatIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getPetEatIcon(holder).setVisibility(View.GONE);
            }
            if (entity.petToilet == 1) {
                AlertEditViewHolder.getPetToiletIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getPetToiletIcon(holder).setVisibility(View.GONE);
            }
            if (entity.petPlay == 1) {
                AlertEditViewHolder.getPetJumpIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getPetJumpIcon(holder).setVisibility(View.GONE);
            }
            if (entity.petRest == 1) {
                AlertEditViewHolder.getPetSleepIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getPetSleepIcon(holder).setVisibility(View.GONE);
            }
            if (entity._package == 1) {
                AlertEditViewHolder.getPackageIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getPackageIcon(holder).setVisibility(View.GONE);
            }
            if (entity.vehicle == 1) {
                AlertEditViewHolder.getVehicleIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getVehicleIcon(holder).setVisibility(View.GONE);
            }
            if (entity.fall == 1) {
                AlertEditViewHolder.getFallIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getFallIcon(holder).setVisibility(View.GONE);
            }
            if (entity.babyCrying == 1) {
                AlertEditViewHolder.getBabyCryingIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getBabyCryingIcon(holder).setVisibility(View.GONE);
            }
            if (entity.noise == 1) {
                AlertEditViewHolder.getNoiseIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getNoiseIcon(holder).setVisibility(View.GONE);
            }
            // bird is never 1 in this branch, so this test always leaves the bird icon GONE.
            if (entity.bird == 1) {
                AlertEditViewHolder.getBirdIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getBirdIcon(holder).setVisibility(View.GONE);
            }
            if (entity.squirrel == 1) {
                AlertEditViewHolder.getSquirrelIcon(holder).setVisibility(View.VISIBLE);
            } else {
                AlertEditViewHolder.getSquirrelIcon(holder).setVisibility(View.GONE);
            }
            // Same rule as above: the layout shows for a count of at least one, and the text only
            // for a count of exactly one, picked by the same priority order.
            if (entity.getAiCount() > 0) {
                AlertEditViewHolder.getTypeSecondaryLayout(holder).setVisibility(View.VISIBLE);
                if (entity.getAiCount() == 1) {
                    AlertEditViewHolder.getTypeSecondaryView(holder).setVisibility(View.VISIBLE);
                    if (entity.human == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_human);
                    } else if (entity.pet == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet);
                    } else if (entity._package == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_package);
                    } else if (entity.vehicle == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_vehicle);
                    } else if (entity.fall == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_fall_down);
                    } else if (entity.babyCrying == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.set_sound_type_cry);
                    } else if (entity.bird == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_bird);
                    } else if (entity.petEat == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet_eat);
                    } else if (entity.petPlay == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet_play);
                    } else if (entity.petRest == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet_sleep);
                    } else if (entity.petToilet == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_pet_toilet);
                    } else if (entity.squirrel == 1) {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setText(R.string.cloud_ai_type_squirrel);
                    } else {
                        AlertEditViewHolder.getTypeSecondaryView(holder).setVisibility(View.GONE);
                    }
                } else {
                    AlertEditViewHolder.getTypeSecondaryView(holder).setVisibility(View.GONE);
                }
            } else {
                AlertEditViewHolder.getTypeSecondaryLayout(holder).setVisibility(View.GONE);
            }
        }


        // A new listener is set on every bind; setOnClickListener replaces the previous one, so
        // each row keeps only the listener for its current bean.
        AlertEditViewHolder.getView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's no-argument setSelected() sets the new selection state. The row is
                // then rebound at the position read at click time, not the one captured at bind,
                // so later inserts or removals do not refresh the wrong row.
                entity.setSelected();
                notifyItemChanged(viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Appends each record in order and sends one insert notification per item, at the index it
     * just received. For example, adding 3 records to a list of 5 notifies positions 5, 6 and 7. A
     * null argument throws at the loop.
     */
    public void addData(List<AlarmEntity> entities) {
        for (AlarmEntity entity : entities) {
            AlarmEditBean info = new AlarmEditBean(entity);
            // Only records added after setSelectedTime are marked; rows already in the list are
            // not re-checked when the time changes.
            if (TextUtils.equals(info.ctime, selectedTime)) {
                info.setPlaying(true);
            }
            mInfos.add(info);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    public void setSelectedTime(String time) {
        selectedTime = time;
    }

    /**
     * Marks every row selected and rebinds each one, so the selection icons update right away.
     */
    public void selectedAll() {
        if (mInfos != null) {
            for (int i = 0; i < mInfos.size(); i++) {
                mInfos.get(i).setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Clears the selection on every row and rebinds each one.
     */
    public void unSelectedAll() {
        if (mInfos != null) {
            for (int i = 0; i < mInfos.size(); i++) {
                mInfos.get(i).setSelected(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Keeps the unselected beans in their original order and drops the selected ones. Because many
     * positions can shift at once, the whole list is refreshed with notifyDataSetChanged instead
     * of per-item removal notices. For example, rows A, B, C with B selected become A, C.
     */
    public void delete() {
        if (mInfos != null) {
            List<AlarmEditBean> temp = new ArrayList<>();
            for (int i = 0; i < mInfos.size(); i++) {
                if (!mInfos.get(i).isSelected()) {
                    temp.add(mInfos.get(i));
                }
            }
            // Clearing and refilling the same list object keeps any outside reference to mInfos
            // valid.
            mInfos.clear();
            mInfos.addAll(temp);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for a null or empty list but an empty list when rows exist and none is
     * selected, so callers must handle both. The values are the beans' cts fields, in row order.
     */
    public List<String> getAllSelectedCts() {
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<String> cts = new ArrayList<>();
        for (AlarmEditBean info : mInfos) {
            if (info.isSelected()) {
                cts.add(info.cts);
            }
        }
        return cts;
    }

    /**
     * Same null and empty rules as getAllSelectedCts. The returned list holds the same bean
     * objects as mInfos, so changing them changes the rows.
     */
    public List<AlarmEditBean> getAllSelectedItems() {
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<AlarmEditBean> selected = new ArrayList<>();
        for (AlarmEditBean info : mInfos) {
            if (info.isSelected()) {
                selected.add(info);
            }
        }
        return selected;
    }

    /**
     * Inner (non-static) holder that finds every row view once, when it is created. The static
     * getters take the holder as an argument and return its fields, and onBindViewHolder uses them
     * for all view access.
     */
    public class AlertEditViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public ImageView thumbnail;
        public ImageView playing;
        public TextView date;
        public TextView duration;
        public ImageView selected;
        public FrameLayout playingFrame;
        //ai
        public LinearLayout typeSecondaryLayout;
        public ImageView human;
        public ImageView pet;
        public ImageView petEat;
        public ImageView petToilet;
        public ImageView petJump;
        public ImageView petSleep;
        public ImageView packageType;
        public ImageView vehicle;
        public ImageView fall;
        public ImageView babyCrying;
        public ImageView bird;
        public ImageView noise;
        public ImageView squirrel;
        public TextView type;
        public LinearLayout birdSecondaryLayout;
        public TextView birdName;
        public TextView typeSecondary;

        /**
         * Every field except selected-state logic is resolved here by id from item_alert_edit. If
         * an id is missing from the layout, its field is null and the first setter on it in
         * onBindViewHolder throws.
         */
        public AlertEditViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            this.playing = itemView.findViewById(R.id.iv_playing);
            this.date = itemView.findViewById(R.id.tv_date);
            this.selected = itemView.findViewById(R.id.iv_selected);
            this.playingFrame = itemView.findViewById(R.id.fl_playing);
            // typeSecondaryLayout is the container for the AI icons and the single-tag text. The
            // bind logic shows or hides it separately from typeSecondary.
            this.typeSecondaryLayout = itemView.findViewById(R.id.ll_type_secondary);
            this.type = itemView.findViewById(R.id.tv_type);
            this.human = itemView.findViewById(R.id.iv_type_human);
            this.pet = itemView.findViewById(R.id.iv_type_pet);
            this.packageType = itemView.findViewById(R.id.iv_type_package);
            this.vehicle = itemView.findViewById(R.id.iv_type_vehicle);
            this.fall = itemView.findViewById(R.id.iv_type_fall);
            this.typeSecondary = itemView.findViewById(R.id.tv_type_secondary);
            this.petEat = itemView.findViewById(R.id.iv_type_pet_eat);
            this.petToilet = itemView.findViewById(R.id.iv_type_pet_toilet);
            this.petJump = itemView.findViewById(R.id.iv_type_pet_jump);
            this.petSleep = itemView.findViewById(R.id.iv_type_pet_sleep);
            this.babyCrying = itemView.findViewById(R.id.iv_type_baby_crying);
            this.noise = itemView.findViewById(R.id.iv_type_noise);
            this.bird = itemView.findViewById(R.id.iv_type_bird);
            this.squirrel = itemView.findViewById(R.id.iv_type_squirrel);
            this.duration = itemView.findViewById(R.id.text_duration);
            // The bird-name layout and the AI layout are shown in turn, never both, for named-bird
            // rows.
            this.birdSecondaryLayout = itemView.findViewById(R.id.ll_bird_secondary);
            this.birdName = itemView.findViewById(R.id.text_bird_name);
        }

        /**
         * Returns the row's root view, which receives the selection click listener.
         */
        public static View getView(AlertEditViewHolder holder) {
            return holder.view;
        }

        public static FrameLayout getPlayingFrame(AlertEditViewHolder holder) {
            return holder.playingFrame;
        }

        public static ImageView getPlayingIcon(AlertEditViewHolder holder) {
            return holder.playing;
        }

        public static ImageView getSelectedIcon(AlertEditViewHolder holder) {
            return holder.selected;
        }

        public static ImageView getThumbnail(AlertEditViewHolder holder) {
            return holder.thumbnail;
        }

        public static ImageView getBabyCryingIcon(AlertEditViewHolder holder) {
            return holder.babyCrying;
        }

        /**
         * Used in both bind branches; non-bird rows always leave this icon hidden.
         */
        public static ImageView getBirdIcon(AlertEditViewHolder holder) {
            return holder.bird;
        }

        public static ImageView getFallIcon(AlertEditViewHolder holder) {
            return holder.fall;
        }

        public static ImageView getHumanIcon(AlertEditViewHolder holder) {
            return holder.human;
        }

        public static ImageView getNoiseIcon(AlertEditViewHolder holder) {
            return holder.noise;
        }

        public static ImageView getPackageIcon(AlertEditViewHolder holder) {
            return holder.packageType;
        }

        public static ImageView getPetIcon(AlertEditViewHolder holder) {
            return holder.pet;
        }

        public static ImageView getPetEatIcon(AlertEditViewHolder holder) {
            return holder.petEat;
        }

        public static ImageView getPetJumpIcon(AlertEditViewHolder holder) {
            return holder.petJump;
        }

        public static ImageView getPetSleepIcon(AlertEditViewHolder holder) {
            return holder.petSleep;
        }

        public static ImageView getPetToiletIcon(AlertEditViewHolder holder) {
            return holder.petToilet;
        }

        public static ImageView getSquirrelIcon(AlertEditViewHolder holder) {
            return holder.squirrel;
        }

        public static ImageView getVehicleIcon(AlertEditViewHolder holder) {
            return holder.vehicle;
        }

        public static LinearLayout getBirdSecondaryLayout(AlertEditViewHolder holder) {
            return holder.birdSecondaryLayout;
        }

        /**
         * Container whose visibility depends on getAiCount being above zero.
         */
        public static LinearLayout getTypeSecondaryLayout(AlertEditViewHolder holder) {
            return holder.typeSecondaryLayout;
        }

        public static TextView getBirdNameView(AlertEditViewHolder holder) {
            return holder.birdName;
        }

        public static TextView getDurationView(AlertEditViewHolder holder) {
            return holder.duration;
        }

        public static TextView getDateView(AlertEditViewHolder holder) {
            return holder.date;
        }

        public static TextView getTypeView(AlertEditViewHolder holder) {
            return holder.type;
        }

        /**
         * Text for a single AI tag; hidden when the count is not exactly one or when no listed
         * flag matches.
         */
        public static TextView getTypeSecondaryView(AlertEditViewHolder holder) {
            return holder.typeSecondary;
        }
    }

}
