package app.main.core.component.libs.gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ToastUtil;
import app.main.core.component.libs.gallery.config.MediaConfig;
import app.photo.drag.PreviewDialog;
import app.photo.model.MediaItem;
import app.platform.image.ImageLoaderHolder;
import app.util.AppUtils;
import app.util.time.TimeFormatUtil;
import cn.pelrino.salesman.R;

/**
 * The gallery's grid of the loaded media (mediaList, and itemList as the preview shows them): each
 * with its picture, a video's length and a box that chooses it within the config's limits; a tap
 * on the picture previews the loaded items from it, where they can be chosen and sent too.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

    public interface OnItemCheckListener {
        void onItemCheck(List<LocalMedia> selected, int position);
    }

    /** The page that opened the gallery. */
    public final int sourcePage;
    public final MediaConfig config = MediaConfig.getInstance();
    /** Null until the first page arrives. */
    public List<LocalMedia> mediaList;
    public final List<MediaItem> itemList = new ArrayList<>();
    public final List<LocalMedia> selectedList = new ArrayList<>();
    public OnItemCheckListener onItemCheckListener;
    /** The preview that a picture's tap opened last. */
    public PreviewDialog previewDialog;

    public MediaAdapter(int sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LocalMedia media = mediaList.get(position);
        ImageLoaderHolder.getInstance().load(media.getPath(), null, holder.image, null);
        holder.duration.setText(AppUtils.isVideoMime(media.getMimeType())
                ? TimeFormatUtil.format("mm:ss", media.getDuration() / 1000) : "");
        holder.check.setChecked(media.isChecked());
        holder.check.setOnClickListener(view -> toggle(holder.getAdapterPosition()));
        holder.image.setOnClickListener(view -> {
            PreviewDialog dialog = previewDialog = new PreviewDialog();
            dialog.setItems(itemList, holder.getAdapterPosition());
            dialog.selectable = true;
            dialog.showBottomBar = true;
            dialog.show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), PreviewDialog.class.getSimpleName());
        });
    }

    /** Chooses or unchooses the item at position; a video too long or a file too large is refused. */
    public void toggle(int position) {
        LocalMedia media = mediaList.get(position);
        if (!media.isChecked() && config.maxDuration > 0L && media.getDuration() > config.maxDuration) {
            ToastUtil.show("发送的视频时长不可超过15秒");
        } else if (!media.isChecked() && config.maxSize > 0L && media.getSize() > config.maxSize) {
            ToastUtil.show("文件太大");
        } else if (media.isChecked()) {
            media.setChecked(false);
            selectedList.remove(media);
        } else {
            media.setChecked(true);
            selectedList.add(media);
        }
        itemList.get(position).setSelected(media.isChecked());
        notifyItemChanged(position);
        if (onItemCheckListener != null) {
            onItemCheckListener.onItemCheck(selectedList, position);
        }
    }

    /**
     * After the gallery changed a choice: the items that the preview shows, the boxes and the
     * preview's box of the shown item follow the loaded media.
     */
    public void syncSelection(FragmentActivity activity) {
        for (int i = 0; i < itemList.size() && i < getItemCount(); i++) {
            itemList.get(i).setSelected(mediaList.get(i).isChecked());
        }
        notifyDataSetChanged();
        PreviewDialog dialog = previewDialog;
        if (dialog != null && dialog.isAdded() && dialog.selectCheckBox != null && !activity.isFinishing()) {
            dialog.selectCheckBox.setChecked(dialog.items.get(dialog.currentIndex).isSelected());
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView duration;
        public final CheckBox check;

        public Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery_media_image);
            duration = itemView.findViewById(R.id.gallery_media_duration);
            check = itemView.findViewById(R.id.gallery_media_check);
        }
    }
}
