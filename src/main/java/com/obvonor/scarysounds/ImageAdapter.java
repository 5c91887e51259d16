/*
 * Feeds a grid with one image per drawable resource ID in the given array, with all cells sharing
 * one layout size. The item count equals the array length, and both the item and its ID are simply
 * the position.
 */
package com.obvonor.scarysounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private final int[] imageIds;
    private final ViewGroup.LayoutParams layoutParams;

    public ImageAdapter(Context context, int[] imageIds, ViewGroup.LayoutParams layoutParams) {
        this.context = context;
        this.imageIds = imageIds;
        this.layoutParams = layoutParams;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on each call, and the shared layoutParams give every cell the
        // same width and height.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageIds[position]);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }
}
