package unnamed;

/**
 * The button of a MessageDialog that was pressed.
 */
public enum DialogButton {
    POSITIVE,
    NEGATIVE
}
