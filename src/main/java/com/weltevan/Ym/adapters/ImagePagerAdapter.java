/*
 * Adapter that shows one image page for each drawable resource id in a list. The item count is the
 * list size, and position indexes straight into the list, which is kept as passed in, not copied.
 */
package com.weltevan.Ym.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.Ym.databinding.ItemPageBinding;

import java.util.List;

/**
 * ViewPager2 pages, one image resource each.
 */
public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ViewHolder> {
    private final Context context;
    private final List<Integer> images;

    public ImagePagerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        return new ViewHolder(ItemPageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.imageView.setImageResource(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder sets the image without looking the view up again.
         */
        final ItemPageBinding binding;

        ViewHolder(ItemPageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
