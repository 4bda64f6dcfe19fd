/*
 * Base for AsyncTask jobs that share a Holder. onPostExecute casts the result to String and calls
 * onResult, which clears the controller's currentTask and calls runNext when a controller is set.
 */
package json;

import verification.Holder;

import app.runnables.Controller;

import android.os.AsyncTask;

public abstract class BaseJsonTask extends AsyncTask {
    public final Holder holder;

    public Controller controller;

    public BaseJsonTask(Holder holder) {
        this.holder = holder;
    }

    public void onResult(String result) {
        if (controller != null) {
            controller.currentTask = null;
            controller.runNext();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        onResult((String) result);
    }
}
