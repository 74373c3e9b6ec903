package views;

/**
 * What MainController hands values to: the main screen. The setters may be called off the UI
 * thread.
 */
public interface ActivityView {
    void showConnected();

    void setOsVersion(String osVersion);

    void setSerialNumber(String serialNumber);

    void setManufacturer(String manufacturer);

    void setAppVersion(String appVersion);

    void setRatedCapacity(int capacity);

    void setModel(String model);

    void setXtSocketVersion(String version);

    void setManufactureDate(String date);

    void onConnectionChanged();
}
