// Stand-in for Baidu location's LocationClientOption.
package com.baidu.location;

/** aL..aR and eS (shrunk names) tune the Baidu engine and have nothing to set on LocationManager. */
public class LocationClientOption {
    LocationMode mode = LocationMode.Battery_Saving;
    String coorType = "gcj02";
    int scanSpan;

    public enum LocationMode {
        /** network provider only */
        Battery_Saving
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** ms between fixes; below 1000 one fix only */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void eS(int timeout) {
    }

    public void aL(boolean b) {
    }

    public void aM(boolean b) {
    }

    public void aN(boolean b) {
    }

    public void aO(boolean b) {
    }

    public void aP(boolean b) {
    }

    public void aQ(boolean b) {
    }

    public void aR(boolean b) {
    }
}
