// Stand-in for androidx.databinding ObservableField (in the unserved data-binding runtime): a value that
// notifies its observers when set to a different value.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {}

    public ObservableField(T value) { mValue = value; }

    public T get() { return mValue; }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
