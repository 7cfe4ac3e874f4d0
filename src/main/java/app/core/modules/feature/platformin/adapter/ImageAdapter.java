/*
 * Binds the proof grid's entries to image tiles. Kind 0 shows the platform's add icon, and any
 * other kind loads through Glide from a url or the local uri. The list is the owner's own, so the
 * owner changes it and calls notify. Taps report the tile's current position and its entry to
 * clickListener.
 */
package app.core.modules.feature.platformin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.modules.base.widget.PhotoPicker;
import app.core.modules.feature.platformin.model.ImageEntry;
import app.core.salesman.common.upload.PhotoHelper;
import cn.pelrino.salesman.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The appeal's proof grid: the add tile (kind 0) and the uploaded pictures and videos (kind 3,
 * shown by their picture or the video's thumbnail). A tap on a tile goes to clickListener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.TileHolder> {

    /** Hears a tap on a tile. */
    public interface OnItemClickListener {
        void onItemClick(int position, ImageEntry entry);
    }

    /**
     * This is the caller's list, not a copy; the adapter only reads it.
     */
    public final List<ImageEntry> items;
    public PhotoPicker photoPicker;
    public PhotoHelper photoHelper;
    public OnItemClickListener clickListener;

    public ImageAdapter(List<ImageEntry> items) {
        this.items = items;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_in_image, parent, false);
        return new TileHolder(view);
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        ImageEntry entry = items.get(position);
        if (entry.kind == 0) {
            // Clearing Glide first stops an earlier load on this recycled tile from overwriting
            // the add icon.
            Glide.with(holder.imageView).clear(holder.imageView);
            holder.imageView.setImageResource(android.R.drawable.ic_input_add);
        } else {
            // A video (type 2) prefers its thumbnail url, while a picture or a video without one
            // uses url. If that is null too, the local uri is loaded instead.
            String address = entry.type == 2 && entry.thumbnailUrl != null ? entry.thumbnailUrl : entry.url;
            Glide.with(holder.imageView).load(address != null ? address : entry.uri).into(holder.imageView);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because entries
            // can be removed after binding. NO_POSITION means the tile is on its way out, and the
            // tap is ignored.
            int current = holder.getBindingAdapterPosition();
            if (clickListener != null && current != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(current, items.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        TileHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_platform_in_image_iv);
        }
    }
}
