/*
 * Shows at most five alarm records in a RecyclerView; each row has a time of day, a thumbnail from
 * the record's first image, an optional play overlay, a type label and a row of AI-detection
 * icons. setData first turns each record's cognition list into 0/1 flags on the entity itself, and
 * onBindViewHolder then reads only those flags and plain record fields. Records with the bird flag
 * take their own branch: the placeholder name "UnknownBirds" keeps the icon row, and any other
 * name replaces it with a bird-name label. A row click reports the holder's current adapter
 * position to the listener from setListener, and the caller can map that position back to a record
 * with getItem.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.timeline.AITag;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.Cognitives;
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean;

import unnamed.CdnRouter;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ObjectCopier;

/**
 * 告警列表adapter，最多展示5条告警数据
 *
 */
public class AlertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load thumbnails and resolve strings and colors. It is the context
     * given to the constructor.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds every record passed to setData, which can be more than five. Only the first five are
     * shown, because getItemCount caps the row count, while getItem and delete index this full
     * list.
     */
    private List<AlarmEntity> mInfos;

    private boolean isIPC;
    private OnItemClickListener listener;
    /**
     * When true, a row shows the play overlay if its first av entry has a non-empty URL. Defaults
     * to false and is changed only by setVideo, which does not rebind rows already on screen.
     */
    private boolean isVideo;

    private boolean showSecondary(AlarmEntity entity) {
        return entity.getHuman() == 1 || TextUtils.equals(entity.getTriggerSource(), "4");
    }

    /**
     * The inflater is built once here and reused by every onCreateViewHolder call. The list starts
     * empty, so the adapter reports zero rows until setData runs.
     */
    public AlertListAdapter(Context context, boolean isIPC) {
        this.context = context;
        this.isIPC = isIPC;
        inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }

    /**
     * Empties the list and asks for a full refresh. The adapter stays usable afterwards, and a
     * later setData fills it again.
     */
    public void clear() {
        if (mInfos != null) {
            mInfos.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * A position at or past the list size is ignored. After the removal, the rows from that
     * position to the end are marked changed so they rebind. For example, with 4 records,
     * delete(1) leaves 3 and marks 2 rows changed, at positions 1 and 2.
     */
    public void delete(int position) {
        if (mInfos != null && mInfos.size() > position) {
            mInfos.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mInfos.size() - position);
        }
    }

    /**
     * Returns null when the position is past the end of the list. It reads the full list, so the
     * position given to the click listener maps straight to the record shown in that row.
     */
    public AlarmEntity getItem(int position) {
        if (mInfos != null && position < mInfos.size()) {
            return mInfos.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five. A list of 8 records gives 5 rows, and a list of 3 gives 3.
        return mInfos == null ? 0 : Math.min(mInfos.size(), 5);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = inflater.inflate(R.layout.layout_item_alarm, parent, false);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The record is looked up by the holder's adapter position rather than the position
        // argument. The bind takes element 0 of both getImages() and, when isVideo is true,
        // getAvs() without a size check, so each record needs at least one image and, in video
        // mode, one av entry.
        AlarmEntity cloudRecordItem = mInfos.get(holder.getAdapterPosition());
        AlertViewHolder viewHolder = (AlertViewHolder) holder;
        //时间戳
        viewHolder.date.setText(DateUtils.getTimeOfDay(cloudRecordItem.getCtime()));

        //从图片列表中取第一张作为缩略图加载
        ItemInfoBean itemInfoBean = cloudRecordItem.getImages().get(0);
        // With the CDN switch on, the first image's URL is rewritten by CdnRouter.toCdnUrl and
        // loaded with loadUrlWithContext. Otherwise the original URL goes to loadUrlWithFallback.
        if (CdnRouter.isCdnEnabled()) {
            ImageLoader.getInstance().loadUrlWithContext(context, CdnRouter.toCdnUrl(itemInfoBean.getUrl()), viewHolder.thumbnail);
        } else {
            ImageLoader.getInstance().loadUrlWithFallback(context, itemInfoBean.getUrl(), viewHolder.thumbnail);
        }

        // isVideo is tested first, so getAvs() is not touched when video mode is off. The overlay
        // is shown only when both conditions hold.
        if (isVideo && !TextUtils.isEmpty(cloudRecordItem.getAvs().get(0).getUrl())) {
            viewHolder.playingLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playingLayout.setVisibility(View.GONE);
        }
        // The play icon and the date color are set again on every bind, so a recycled row never
        // keeps styling from an earlier record.
        ObjectCopier.setTintedImage(viewHolder.playingIcon, R.color.day_white, R.drawable.ic_play);
        viewHolder.date.setTextColor(context.getResources().getColor(R.color.gray_first));
        // The listener and the position are both read when the click happens, not at bind time. So
        // a listener set after binding still works, and a row moved by delete reports its new
        // position.
        viewHolder.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });

        // The bird flag is set only in setData, from a cognition of the BIRD type, which also
        // stores that cognition's value as the bird name.
        if (cloudRecordItem.getBird() == 1) {
            // With no scene text, the label starts as the motion string and is replaced by the
            // first match: the listed type codes are tested before the trigger-source codes. For
            // example, type "5013" gives the motion and sound strings joined by " | ", and an
            // unlisted type with trigger source "2" gives the visitor-call string. Derived labels
            // use gray_second, and scene text uses gray_first.
            if (TextUtils.isEmpty(cloudRecordItem.getScene())) {
                String type = context.getResources().getString(R.string.set_motion);
                if (TextUtils.equals(cloudRecordItem.getType(), "5010")) {
                    type = context.getResources().getString(R.string.set_motion);
                } else if (TextUtils.equals(cloudRecordItem.getType(), "5012")) {
                    type = context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(cloudRecordItem.getType(), "5013")) {
                    type = context.getResources().getString(R.string.set_motion) + " | " + context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(cloudRecordItem.getType(), "6010")) {
                    type = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(cloudRecordItem.getType(), "4030")) {
                    type = context.getResources().getString(R.string.alert_tamper);
                } else if (TextUtils.equals(cloudRecordItem.getTriggerSource(), "2")) {
                    type = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(cloudRecordItem.getTriggerSource(), "4")) {
                    type = context.getResources().getString(R.string.alert_tamper);
                }
                viewHolder.type.setTextColor(ContextCompat.getColor(context, R.color.gray_second));
                viewHolder.type.setText(type);
            } else {
                viewHolder.type.setTextColor(ContextCompat.getColor(context, R.color.gray_first));
                viewHolder.type.setText(cloudRecordItem.getScene());
            }

            // Only the exact name "UnknownBirds" keeps the generic icon row. Any other value, null
            // included, takes the else branch and shows the name instead.
            if (TextUtils.equals("UnknownBirds", cloudRecordItem.getBirdName())) {
                // This visibility is provisional. The aiCount check further down sets
                // secondaryLayout again, so that check decides whether the icon row ends up shown.
                viewHolder.secondaryLayout.setVisibility(View.VISIBLE);
                // Because this branch runs only when the bird flag is 1, the later bird check sets
                // the icon visible again, and it stays visible.
                viewHolder.birdIcon.setVisibility(View.VISIBLE);
                viewHolder.birdSecondaryLayout.setVisibility(View.GONE);
                // Every icon is set both ways on every bind because holders are recycled. Leaving
                // one unset would keep an icon from the record the view showed before.
                if (cloudRecordItem.getHuman() == 1) {
                    viewHolder.humanIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.humanIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getPet() == 1) {
                    viewHolder.petIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.petIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getPetEat() == 1) {
                    viewHolder.petEatIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.petEatIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getPetToilet() == 1) {
                    viewHolder.petToiletIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.petToiletIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getPetPlay() == 1) {
                    viewHolder.petPlayIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.petPlayIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getPetRest() == 1) {
                    viewHolder.petRestIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.petRestIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.get_package() == 1) {
                    viewHolder.packageIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.packageIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getVehicle() == 1) {
                    viewHolder.vehicleIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.vehicleIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getFall() == 1) {
                    viewHolder.fallIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.fallIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getBabyCrying() == 1) {
                    viewHolder.babyCryingIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.babyCryingIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getNoise() == 1) {
                    viewHolder.noiseIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.noiseIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getBird() == 1) {
                    viewHolder.birdIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.birdIcon.setVisibility(View.GONE);
                }
                if (cloudRecordItem.getSquirrel() == 1) {
                    viewHolder.squirrelIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.squirrelIcon.setVisibility(View.GONE);
                }

                // A positive aiCount shows the icon row. Exactly 1 also shows one text label,
                // chosen by the first flag that is 1 in this fixed order: human, pet, package,
                // vehicle, fall, baby crying, bird, pet eat, pet play, pet rest, pet toilet,
                // squirrel. For example, human and bird both set gives the human label. A count
                // above 1 hides the label and leaves only icons.
                if (cloudRecordItem.getAiCount() > 0) {
                    viewHolder.secondaryLayout.setVisibility(View.VISIBLE);
                    if (cloudRecordItem.getAiCount() == 1) {
                        viewHolder.secondaryType.setVisibility(View.VISIBLE);
                        if (cloudRecordItem.getHuman() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_human);
                        } else if (cloudRecordItem.getPet() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet);
                        } else if (cloudRecordItem.get_package() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_package);
                        } else if (cloudRecordItem.getVehicle() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_vehicle);
                        } else if (cloudRecordItem.getFall() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_fall_down);
                        } else if (cloudRecordItem.getBabyCrying() == 1) {
                            viewHolder.secondaryType.setText(R.string.set_sound_type_cry);
                        } else if (cloudRecordItem.getBird() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_bird);
                        } else if (cloudRecordItem.getPetEat() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet_eat);
                        } else if (cloudRecordItem.getPetPlay() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet_play);
                        } else if (cloudRecordItem.getPetRest() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet_sleep);
                        } else if (cloudRecordItem.getPetToilet() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet_toilet);
                        } else if (cloudRecordItem.getSquirrel() == 1) {
                            viewHolder.secondaryType.setText(R.string.cloud_ai_type_squirrel);
                        } else {
                            // No flag matched, for instance when only the noise flag is set, which
                            // has no label here. The text is hidden but the icon row stays
                            // visible.
                            viewHolder.secondaryType.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.secondaryType.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.secondaryLayout.setVisibility(View.GONE);

                }
            } else {
                // A bird with a real name hides the icon row and the bird icon, and shows the name
                // in its own row.
                viewHolder.secondaryLayout.setVisibility(View.GONE);
                viewHolder.birdIcon.setVisibility(View.GONE);
                viewHolder.birdSecondaryLayout.setVisibility(View.VISIBLE);
                viewHolder.birdNameText.setText(cloudRecordItem.getBirdName());
            }
        } else {
            // A record that is not a bird always hides the bird-name row. Below, it repeats the
            // label, icon and aiCount logic of the bird branch, and since the bird flag is 0 here,
            // the bird icon ends up hidden.
            viewHolder.birdSecondaryLayout.setVisibility(View.GONE);
            // This label derivation repeats the one in the bird branch. A change to the code table
            // has to be made in both places to keep the two kinds of row the same.
            if (TextUtils.isEmpty(cloudRecordItem.getScene())) {
                String type = context.getResources().getString(R.string.set_motion);
                if (TextUtils.equals(cloudRecordItem.getType(), "5010")) {
                    type = context.getResources().getString(R.string.set_motion);
                } else if (TextUtils.equals(cloudRecordItem.getType(), "5012")) {
                    type = context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(cloudRecordItem.getType(), "5013")) {
                    type = context.getResources().getString(R.string.set_motion) + " | " + context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(cloudRecordItem.getType(), "6010")) {
                    type = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(cloudRecordItem.getType(), "4030")) {
                    type = context.getResources().getString(R.string.alert_tamper);
                } else if (TextUtils.equals(cloudRecordItem.getTriggerSource(), "2")) {
                    type = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(cloudRecordItem.getTriggerSource(), "4")) {
                    type = context.getResources().getString(R.string.alert_tamper);
                }
                viewHolder.type.setTextColor(ContextCompat.getColor(context, R.color.gray_second));
                viewHolder.type.setText(type);
            } else {
                viewHolder.type.setTextColor(ContextCompat.getColor(context, R.color.gray_first));
                viewHolder.type.setText(cloudRecordItem.getScene());
            }

            // The same two-way toggling as in the bird branch, so recycled rows never carry over
            // icons.
            if (cloudRecordItem.getHuman() == 1) {
                viewHolder.humanIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.humanIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getPet() == 1) {
                viewHolder.petIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.petIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getPetEat() == 1) {
                viewHolder.petEatIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.petEatIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getPetToilet() == 1) {
                viewHolder.petToiletIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.petToiletIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getPetPlay() == 1) {
                viewHolder.petPlayIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.petPlayIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getPetRest() == 1) {
                viewHolder.petRestIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.petRestIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.get_package() == 1) {
                viewHolder.packageIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.packageIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getVehicle() == 1) {
                viewHolder.vehicleIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vehicleIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getFall() == 1) {
                viewHolder.fallIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fallIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getBabyCrying() == 1) {
                viewHolder.babyCryingIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.babyCryingIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getNoise() == 1) {
                viewHolder.noiseIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noiseIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getBird() == 1) {
                viewHolder.birdIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.birdIcon.setVisibility(View.GONE);
            }
            if (cloudRecordItem.getSquirrel() == 1) {
                viewHolder.squirrelIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.squirrelIcon.setVisibility(View.GONE);
            }

            // The visibility of the icon row depends only on aiCount here. Zero hides the whole
            // row even when some flags are 1.
            if (cloudRecordItem.getAiCount() > 0) {
                viewHolder.secondaryLayout.setVisibility(View.VISIBLE);
                if (cloudRecordItem.getAiCount() == 1) {
                    viewHolder.secondaryType.setVisibility(View.VISIBLE);
                    if (cloudRecordItem.getHuman() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_human);
                    } else if (cloudRecordItem.getPet() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet);
                    } else if (cloudRecordItem.get_package() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_package);
                    } else if (cloudRecordItem.getVehicle() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_vehicle);
                    } else if (cloudRecordItem.getFall() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_fall_down);
                    } else if (cloudRecordItem.getBabyCrying() == 1) {
                        viewHolder.secondaryType.setText(R.string.set_sound_type_cry);
                    } else if (cloudRecordItem.getBird() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_bird);
                    } else if (cloudRecordItem.getPetEat() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet_eat);
                    } else if (cloudRecordItem.getPetPlay() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet_play);
                    } else if (cloudRecordItem.getPetRest() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet_sleep);
                    } else if (cloudRecordItem.getPetToilet() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_pet_toilet);
                    } else if (cloudRecordItem.getSquirrel() == 1) {
                        viewHolder.secondaryType.setText(R.string.cloud_ai_type_squirrel);
                    } else {
                        // No flag with a label matched, so the text is hidden while the icon row
                        // stays visible.
                        viewHolder.secondaryType.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.secondaryType.setVisibility(View.GONE);
                }
            } else {
                viewHolder.secondaryLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Replaces the contents: the list is cleared and refreshed, then each input record gets its
     * flags filled in and is appended. The entity objects themselves are changed and stored, so
     * the caller's records carry the new flags. Flags already 1 on an entity stay 1, except pet,
     * which can be reset. A null list throws, and an empty one leaves the adapter with no rows.
     */
    public void setData(List<AlarmEntity> data) {
        mInfos.clear();
        // Because the list was just emptied, the loop index i is also the new position of each
        // record, which is what notifyItemInserted(i) is given.
        notifyDataSetChanged();

        for (int i = 0; i < data.size(); i++) {
            // Reset for each record. It records whether any pet-activity value appeared in that
            // record's cognitions.
            boolean isPet = false;
            AlarmEntity entity = data.get(i);
            // getAllCognition() must not be null, since isEmpty is called on it. Records with no
            // cognitions are stored unchanged.
            if (!entity.getAllCognition().isEmpty()) {
                for (Cognitives cognitives : entity.getAllCognition()) {
                    // The type is compared with each tag's type, ignoring case. The checks are
                    // independent ifs rather than else-ifs, so every matching tag sets its flag.
                    if (cognitives.getType() != null) {
                        if (cognitives.getType().equalsIgnoreCase(AITag.HUMAN.getType())) {
                            entity.setHuman(1);
                        }
                        if (cognitives.getType().equalsIgnoreCase(AITag.PET.getType())) {
                            entity.setPet(1);
                        }
                        if (cognitives.getType().equalsIgnoreCase(AITag.PACKAGE.getType())) {
                            entity.set_package(1);
                        }
                        if (cognitives.getType().equalsIgnoreCase(AITag.VEHICLE.getType())) {
                            entity.setVehicle(1);
                        }
                        if (cognitives.getType().equalsIgnoreCase(AITag.FALL.getType())) {
                            entity.setFall(1);
                        }
                        if (cognitives.getType().equalsIgnoreCase(AITag.BABY_CRYING.getType())) {
                            entity.setBabyCrying(1);
                        }
                        if (cognitives.getType().equalsIgnoreCase(AITag.NOISE.getType())) {
                            entity.setNoise(1);
                        }
                        if (cognitives.getType().equalsIgnoreCase(AITag.SQUIRREL.getType())) {
                            entity.setSquirrel(1);
                        }
                        // A bird cognition also supplies the bird name from its value. If several
                        // bird cognitions exist, the last one's value wins.
                        if (cognitives.getType().equalsIgnoreCase(AITag.BIRD.getType())) {
                            entity.setBird(1);
                            entity.setBirdName(cognitives.getValue());
                        }
                    }

                    // Values are tested apart from types, so one cognition can set both a type
                    // flag and a pet-activity flag.
                    if (cognitives.getValue() != null) {
                        if (cognitives.getValue().equalsIgnoreCase(AITag.PET_EAT.getValue())) {
                            entity.setPetEat(1);
                            isPet = true;
                        }
                        if (cognitives.getValue().equalsIgnoreCase(AITag.PET_TOILET.getValue())) {
                            entity.setPetToilet(1);
                            isPet = true;
                        }
                        if (cognitives.getValue().equalsIgnoreCase(AITag.PET_PLAY.getValue())) {
                            entity.setPetPlay(1);
                            isPet = true;
                        }
                        if (cognitives.getValue().equalsIgnoreCase(AITag.PET_REST.getValue())) {
                            entity.setPetRest(1);
                            isPet = true;
                        }
                    }
                }

                // This runs after the whole loop, so the order of the cognitions does not matter.
                // For example, a PET-type cognition plus one whose value matches PET_EAT first
                // gives pet=1 and petEat=1, then pet is reset to 0. The row then shows the pet-eat
                // icon instead of the generic pet icon.
                if (isPet) {
                    entity.setPet(0);
                }
            }
            mInfos.add(entity);
            notifyItemInserted(i);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns clicks off, since the handler checks for
     * null.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked row's adapter position. getItem turns that position back into the
     * record.
     */
    public interface OnItemClickListener {
        void onItemClick(int itemPosition);
    }

    /**
     * This only stores the flag. Rows already bound keep their overlay state until they are bound
     * again.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * 告警item的holder
     */
    public class AlertViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder in the constructor, so each bind sets visibility
         * and text without searching the view tree.
         */
        public View rootView;
        public ImageView thumbnail;
        public ImageView playingIcon;
        public TextView date;
        public FrameLayout playingLayout;
        public LinearLayout secondaryLayout;
        public TextView type;
        public ImageView humanIcon;
        public ImageView petIcon;
        public ImageView packageIcon;
        public ImageView vehicleIcon;
        public ImageView fallIcon;
        public TextView secondaryType;
        public ImageView petEatIcon;
        public ImageView petToiletIcon;
        public ImageView petPlayIcon;
        public ImageView petRestIcon;
        public ImageView babyCryingIcon;
        public ImageView noiseIcon;
        public ImageView birdIcon;
        public ImageView squirrelIcon;
        public LinearLayout birdSecondaryLayout;
        public TextView birdNameText;


        /**
         * Every id must exist in layout_item_alarm. Otherwise findViewById returns null and the
         * bind would fail when it touches that field.
         */
        public AlertViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            this.playingLayout = itemView.findViewById(R.id.fl_playing);
            this.playingIcon = itemView.findViewById(R.id.iv_playing);
            this.date = itemView.findViewById(R.id.tv_date);
            //AI识别信息
            this.secondaryLayout = itemView.findViewById(R.id.ll_type_secondary);
            this.type = itemView.findViewById(R.id.tv_type);
            this.humanIcon = itemView.findViewById(R.id.iv_type_human);
            this.petIcon = itemView.findViewById(R.id.iv_type_pet);
            this.packageIcon = itemView.findViewById(R.id.iv_type_package);
            this.vehicleIcon = itemView.findViewById(R.id.iv_type_vehicle);
            this.fallIcon = itemView.findViewById(R.id.iv_type_fall);
            this.secondaryType = itemView.findViewById(R.id.tv_type_secondary);
            this.petEatIcon = itemView.findViewById(R.id.iv_type_pet_eat);
            this.petToiletIcon = itemView.findViewById(R.id.iv_type_pet_toilet);
            // The pet-play flag drives the view with id iv_type_pet_jump, and the pet-rest flag on
            // the next line drives iv_type_pet_sleep.
            this.petPlayIcon = itemView.findViewById(R.id.iv_type_pet_jump);
            this.petRestIcon = itemView.findViewById(R.id.iv_type_pet_sleep);
            this.babyCryingIcon = itemView.findViewById(R.id.iv_type_baby_crying);
            this.noiseIcon = itemView.findViewById(R.id.iv_type_noise);
            this.birdIcon = itemView.findViewById(R.id.iv_type_bird);
            this.squirrelIcon = itemView.findViewById(R.id.iv_type_squirrel);
            this.birdSecondaryLayout = itemView.findViewById(R.id.ll_bird_secondary);
            this.birdNameText = itemView.findViewById(R.id.text_bird_name);
        }
    }
}
