package androidx.databinding;

/**
 * What the data binding compiler generates in every app (databinding-runtime does not ship it): one
 * getter per class that holds instance @BindingAdapter methods. The app has none, so it is empty.
 */
public interface DataBindingComponent {
}
