package evmevex.freevideodownloder.savevideos;

/**
 * What the data binding compiler generates for the module: one int per bindable variable. The
 * layouts declare no variables, so only _all is here.
 */
public class BR {
    public static final int _all = 0;
}
