/*
 * Runs video compression in the background through VideoController and reports each stage to a
 * CompressCallback. onStart is reported before work begins, then progress, then success or
 * failure. If the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the
 * callback gets onCancel. Every callback call checks for a null callback, so setCallback(null)
 * silences reporting.
 */
package com.ads.sdk;

import android.os.AsyncTask;

import com.cyrelor.word.modules.videocompresslib.VideoController;

public class VideoCompressor {

    /**
     * The task is started immediately with the source path and destination path as its two
     * parameters; the returned task can be cancelled.
     */
    public static CompressTask compressVideo(int quality, String srcPath, String desPath, CompressCallback callback) {
        CompressTask task = new CompressTask(callback, quality);
        task.execute(srcPath, desPath);
        return task;
    }

    public interface CompressCallback {
        void onStart();

        void onSuccess();

        void onFailure();

        void onCancel();

        void onProgress(float percent);
    }

    public static class CompressTask extends AsyncTask<String, Float, Boolean> {

        public CompressCallback callback;
        public int quality;

        public CompressTask(CompressCallback callback, int quality) {
            this.callback = callback;
            this.quality = quality;
        }

        public void setCallback(CompressCallback callback) {
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(String... strings) {
            String srcPath = strings[0];
            String desPath = strings[1];
            // The converter's boolean result becomes the success flag passed to onPostExecute.
            return VideoController.getInstance().convertVideo(srcPath, desPath, quality, new VideoController.ProgressListener() {
                @Override
                public void onProgress(float percent) {
                    // Progress stops being published once the task is cancelled.
                    if (!isCancelled()) {
                        publishProgress(percent);
                    }
                }

                @Override
                public boolean shouldCancel() {
                    // The converter polls this to stop early after cancel is called on the task.
                    return isCancelled();
                }
            });
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (null != callback) {
                callback.onStart();
            }
        }

        @Override
        public void onProgressUpdate(Float... values) {
            // Progress already queued before cancellation is dropped here.
            if (isCancelled()) {
                return;
            }
            if (null != callback) {
                callback.onProgress(values[0]);
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (null != callback) {
                // The boolean is unboxed to choose between success and failure.
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        }

        @Override
        public void onCancelled() {
            if (null != callback) {
                callback.onCancel();
            }
            super.onCancelled();
        }
    }
}
