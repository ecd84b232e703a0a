/*
 * Keeps one list of image paths per GridView, plus the GridAdapter bound to each, indexed the same
 * way so that slot i of allImages backs grid i. setGridViewData must run first, because it creates
 * both the lists and the adapters that the other methods index into. Later calls fill the lists
 * from picker results or server data, then tell the matching adapters to redraw. The lists are
 * cleared and refilled in place rather than replaced, so the list objects handed to each
 * GridAdapter at setup stay the ones being changed.
 */
package com.fendelix.ddsx.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.fendelix.ddsx.common.adapter.GridAdapter;
import com.fendelix.ddsx.model.FatchVolunteerModel;
import com.fendelix.ddsx.model.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：图片GridView设置管理助手类
 */
public class GridViewsHelper {

    private ArrayList<String>[] allImages;

    private ArrayList<GridAdapter> adapters;

    /**
     * Per-grid image limits, indexed like the grids; grids beyond its length get a fallback limit.
     */
    private int[] maxImgs;


    public GridViewsHelper(int[] maxImgs) {
        this.maxImgs = maxImgs;
    }

    public void setGridViewData(Activity activity, GridView... gridView) {
        allImages = new ArrayList[gridView.length];
        adapters = new ArrayList<>();
        for (int i = 0; i < gridView.length; i++) {
            allImages[i] = new ArrayList<>();

            // Grids past the end of maxImgs fall back to a limit of 20; for example, maxImgs {1,
            // 9} with three grids gives limits 1, 9 and 20.
            if (i < maxImgs.length){
                adapters.add(new GridAdapter(activity, allImages[i], maxImgs[i], i));
            }else{
                adapters.add(new GridAdapter(activity, allImages[i], 20, i));
            }

            gridView[i].setAdapter(adapters.get(i));
        }
    }

    public void setGridViewData(Activity activity, Fragment fragment, GridView... gridView) {
        allImages = new ArrayList[gridView.length];
        adapters = new ArrayList<>();
        for (int i = 0; i < gridView.length; i++) {
            allImages[i] = new ArrayList<>();

            if (i < maxImgs.length){
                adapters.add(new GridAdapter(activity, allImages[i], maxImgs[i], i));
            }else{
                // The fallback limit in this variant is 3, not 20.
                adapters.add(new GridAdapter(activity, allImages[i], 3, i));
            }

            gridView[i].setAdapter(adapters.get(i));
        }
    }

    public ArrayList<String>[] getAllImages() {
        return allImages;
    }

    public ArrayList<String>[] notifyDataSetChanged(int viewIndex, Intent intent, Boolean clear) {
        // Out-of-range indexes are ignored and the arrays are returned unchanged. With clear true,
        // the "selector_results" list replaces grid viewIndex's images; otherwise it is appended.
        if (viewIndex < allImages.length) {
            if (clear)
                allImages[viewIndex].clear();

            allImages[viewIndex].addAll(intent.getStringArrayListExtra("selector_results"));
            adapters.get(viewIndex).loading();
        }
        return allImages;
    }

    public ArrayList<GridAdapter> getAdapters() {
        return adapters;
    }

    public void setAllImages(FatchVolunteerModel.DataBean dataBean){
        if (allImages == null){
            allImages = new ArrayList[2];
        }
        if (allImages[0] == null){
            allImages[0] = new ArrayList<>();
        }

        allImages[0].clear();

        if (allImages[1] == null){
            allImages[1] = new ArrayList<>();
        }

        allImages[1].clear();

        // Slot 0 gets the single volunteer image and slot 1 gets every ID image URL, so these
        // methods need the first two slots to exist.
        allImages[0].add(dataBean.getVolunteer_img());

        for (int i = 0; i < dataBean.getId_img().size(); i++) {
            allImages[1].add(dataBean.getId_img().get(i).getUrl());
        }

        // Notifies one adapter per slot, so adapters must hold at least as many entries as
        // allImages.
        for (int i = 0; i < allImages.length; i++) {
            adapters.get(i).notifyDataSetChanged();
        }
    }

    public void setAllImages(List<ImageBean> imagesList){
        if (allImages == null){
            allImages = new ArrayList[2];
        }
        if (allImages[0] == null){
            allImages[0] = new ArrayList<>();
        }

        allImages[0].clear();

        if (allImages[1] == null){
            allImages[1] = new ArrayList<>();
        }

        allImages[1].clear();

        // The first image goes to slot 0 and the rest to slot 1; for example, three images put one
        // in grid 0 and two in grid 1.
        for (int i = 0; i < imagesList.size(); i++) {
            if(i==0){
                allImages[0].add(imagesList.get(i).getUrl());
            }else{
                allImages[1].add(imagesList.get(i).getUrl());
            }

        }

        for (int i = 0; i < allImages.length; i++) {
            adapters.get(i).notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged(){
        for (int i = 0; i < allImages.length; i++) {
            adapters.get(i).notifyDataSetChanged();
        }

    }
}
