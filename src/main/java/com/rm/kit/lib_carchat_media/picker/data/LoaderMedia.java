/*
 * Loads media rows from MediaStore through the framework Loader API and converts them into Media
 * objects off the main thread. The strategy supplies the projection, the selection and the cursor
 * conversion, and the loader sorts rows newest first by DATE_ADDED. The constructor registers the
 * object as a lifecycle observer, so release runs on ON_DESTROY, unregisters it and cancels any
 * unfinished conversion.
 */
package com.rm.kit.lib_carchat_media.picker.data;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.rm.kit.lib_carchat_media.picker.data.strategy.LoaderStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.util.List;

public class LoaderMedia implements LoaderManager.LoaderCallbacks, LifecycleObserver {

    private AppCompatActivity activity;
    private LoaderMediaCallback loaderMediaCallback;
    private LoaderStrategy strategy;
    /**
     * The current cursor conversion, replaced on each onLoadFinished.
     */
    private AsyncTask<Void,Void,List<Media>> task;

    public LoaderMedia(LoaderStrategy strategy,AppCompatActivity activity, LoaderMediaCallback loaderMediaCallback) {
        this.strategy = strategy;
        this.activity = activity;
        this.loaderMediaCallback = loaderMediaCallback;
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release(){
        if(activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED){
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The loader id and args are ignored, and no selection arguments are passed, so the
        // strategy's selection string must be complete on its own.
        return new CursorLoader(activity, MediaStore.Files.getContentUri("external"), strategy.getProjection() ,strategy.getSelection(), null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        if(!(data instanceof Cursor)) return;
        // A new cursor cancels any unfinished conversion, whose onPostExecute then never runs, so
        // only results for the latest cursor reach the callback.
        if(task != null && task.getStatus() != AsyncTask.Status.FINISHED){
            task.cancel(true);
            task = null;
        }
        task = new AsyncTask<Void,Void,List<Media>>(){

            @Override
            protected List<Media> doInBackground(Void... voids) {
                return strategy.processData((Cursor) data);
            }

            @Override
            protected void onPostExecute(List<Media> medias) {
                super.onPostExecute(medias);
                // Runs on the main thread; a null list from the strategy is dropped without
                // calling the callback.
                if(loaderMediaCallback != null && medias != null){
                    loaderMediaCallback.mediaCallback(medias);
                }
            }
        }.execute();
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public interface LoaderMediaCallback{
        void mediaCallback(List<Media> medias);
    }
}
