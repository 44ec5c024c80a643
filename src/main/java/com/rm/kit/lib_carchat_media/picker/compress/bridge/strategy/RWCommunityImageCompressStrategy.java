/*
 * Compresses the stored media list on an AsyncTask and reports on the main thread, building one
 * new Media for each image that compressed without an exception. setLifecycleOwner registers the
 * strategy as a lifecycle observer so that it unregisters itself on ON_DESTROY. setData must come
 * before compress, because a null or empty list makes compress do nothing. The callback is held
 * only through a SoftReference, so if it has been collected, preCompress and complete are skipped.
 */
package com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rm.kit.lib_carchat_media.picker.compress.ImageCompressCallback;
import com.rm.kit.lib_carchat_media.picker.compress.bridge.engin.LowCompressEngine;
import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public class RWCommunityImageCompressStrategy extends BaseImageCompressStrategy implements LifecycleObserver {

    /**
     * The most recent run, kept so that a later compress call can cancel it while it is still
     * pending or running.
     */
    private AsyncTask<ArrayList<Media>,Void,ArrayList<Media>> task;

    public RWCommunityImageCompressStrategy() {

    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void compress(Application application, boolean isOrigin, ImageCompressCallback compressCallback) {
        if(compressCallback != null && (data != null && !data.isEmpty())){
            // Cancelling the unfinished earlier run makes AsyncTask call onCancelled instead of
            // onPostExecute for it, so only the latest call's callback receives complete.
            if(task != null && task.getStatus() != AsyncTask.Status.FINISHED){
                task.cancel(true);
                task = null;
            }
            task = new InnerAsyncTask(application,isOrigin,compressCallback)
                    .execute(data);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        lifecycleOwner.getLifecycle().removeObserver(this);
    }


    class InnerAsyncTask extends AsyncTask<ArrayList<Media>,Void,ArrayList<Media>>{
        private final boolean isOrigin;
        private final Application application;
        private SoftReference<ImageCompressCallback> softReference;

        public InnerAsyncTask(Application application, boolean isOrigin, ImageCompressCallback compressCallback) {
            softReference = new SoftReference<>(compressCallback);
            this.isOrigin = isOrigin;
            this.application = application;
        }

        @Override
        protected ArrayList<Media> doInBackground(ArrayList<Media>... arrayLists) {
            ArrayList<Media> result = new ArrayList<>(arrayLists[0].size());
            Iterator<Media> iterator = arrayLists[0].iterator();
            while(iterator.hasNext()){
                Media media = iterator.next();
                if(getStatus() != AsyncTask.Status.RUNNING) break;
                // An exception on one item drops only that item, so the result can be shorter than
                // the input: three paths with one failure give two Media.
                try {
                    // isOrigin picks the engine argument, 1 when true and 2 otherwise, and a new
                    // engine is created for every item.
                    LowCompressEngine engine = new LowCompressEngine(isOrigin ? 1 : 2);
                    result.add(new Media(1,engine.compress(application,media.getPath())));
                } catch (Exception e) {
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // preCompress runs on the main thread before doInBackground starts.
            if(softReference.get() != null){
                softReference.get().preCompress();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Media> medias) {
            super.onPostExecute(medias);
            if(softReference.get() != null && getStatus() == AsyncTask.Status.RUNNING){
                softReference.get().complete(medias);
            }
        }
    }
}
