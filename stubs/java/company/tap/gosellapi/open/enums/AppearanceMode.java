package company.tap.gosellapi.open.enums;

/** goSell's payment screen modes, plain stand-in. */
public enum AppearanceMode {
    FULLSCREEN_MODE, WINDOWED_MODE
}
