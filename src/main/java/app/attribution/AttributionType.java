/*
 * Classifies attribution into four states. isAttributed is true for DIRECT and INDIRECT, and
 * isDirect is true only for DIRECT.
 */
package app.attribution;

public enum AttributionType {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    AttributionType() {
    }

    public final boolean isAttributed() {
        return isDirect() || this == INDIRECT;
    }

    public final boolean isDirect() {
        return this == DIRECT;
    }
}
