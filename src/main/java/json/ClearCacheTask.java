/*
 * Sets holder.second, the JSON that ViewHierarchyTask compares against, to null in the background
 * and returns a null result.
 */
package json;

import verification.Holder;

public final class ClearCacheTask extends BaseJsonTask {
    public ClearCacheTask(Holder holder) {
        super(holder);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        holder.second = null;
        return null;
    }
}
