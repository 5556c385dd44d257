package androidx.databinding;

/**
 * The component interface that data binding generates for an app; no binding adapter here needs an
 * instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
