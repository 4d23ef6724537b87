/*
 * Builds the request for a plugin update check without extending RequestBase. It declares its own
 * fields with the same upper-case JSON keys for the envelope: method, SIG, V, ENCRYPT, TIMESTAMP,
 * SESSIONKEY, SYSTEM, SYSVERSION and PHONE. The constructor fills only those fields. The channel,
 * type, product number, current version, location and IMSI stay null until the caller sets them.
 * Unlike RequestBase, it reads nothing from SharedPreferences and collects no IMEI, MAC addresses,
 * or kernel or baseband version.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.util.Util;
import com.google.gson.annotations.SerializedName;

public class PluginCheckUpdateRequest {

    @SerializedName("method")
    private String method;

    /**
     * Field names match their JSON keys, so each getter and setter is named after the key itself,
     * for example getSIG and setV.
     */
    @SerializedName("SIG")
    private String SIG;
    @SerializedName("V")
    private String V;
    @SerializedName("ENCRYPT")
    private String ENCRYPT;
    @SerializedName("TIMESTAMP")
    private String TIMESTAMP;
    @SerializedName("SESSIONKEY")
    private String SESSIONKEY;

    @SerializedName("CHANNELID")
    private String CHANNELID;
    @SerializedName("PHONE")
    private String PHONE;
    @SerializedName("TYPE")
    private String TYPE;
    @SerializedName("PRODUCTNO")
    private String PRODUCTNO;
    @SerializedName("CURRENTVERSION")
    private String CURRENTVERSION;
    @SerializedName("LOCATION")
    private String LOCATION;
    @SerializedName("IMSI")
    private String IMSI;


    @SerializedName("SYSTEM")
    private String SYSTEM;
    @SerializedName("SYSVERSION")
    private String SYSVERSION;

    /**
     * The timestamp is captured in this constructor, so it marks when the object was built, not
     * when it is sent.
     */
    public PluginCheckUpdateRequest(Context c,String method,String encrypt,String sessionkey){
        setSYSVERSION(Util.getSystemVersion());
        setSYSTEM("android");
        setPHONE(Util.getPhoneName());
        // The signature starts as an empty string, and nothing in this class computes one.
        setSIG("");
        // Takes the interface version from RequestBase, so this request and the RequestBase
        // subclasses send the same V value.
        setV(RequestBase.getVersion());
        setSESSIONKEY(sessionkey);
        // The pattern yyyyMMddHHmmss runs from year down to seconds with no separators.
        setTIMESTAMP(Util.getTimestamp("yyyyMMddHHmmss"));
        setMethod(method);
        setENCRYPT(encrypt);
    }
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getCHANNELID() {
        return CHANNELID;
    }

    public void setCHANNELID(String CHANNELID) {
        this.CHANNELID = CHANNELID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getPRODUCTNO() {
        return PRODUCTNO;
    }

    public void setPRODUCTNO(String PRODUCTNO) {
        this.PRODUCTNO = PRODUCTNO;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getENCRYPT() {
        return ENCRYPT;
    }

    public void setENCRYPT(String ENCRYPT) {
        this.ENCRYPT = ENCRYPT;
    }

    public String getTIMESTAMP() {
        return TIMESTAMP;
    }

    public void setTIMESTAMP(String TIMESTAMP) {
        this.TIMESTAMP = TIMESTAMP;
    }

    public String getSESSIONKEY() {
        return SESSIONKEY;
    }

    public void setSESSIONKEY(String SESSIONKEY) {
        this.SESSIONKEY = SESSIONKEY;
    }

    public String getV() {
        return V;
    }

    public void setV(String v) {
        V = v;
    }

    public String getSIG() {
        return SIG;
    }

    public void setSIG(String SIG) {
        this.SIG = SIG;
    }

    public String getCURRENTVERSION() {
        return CURRENTVERSION;
    }

    public void setCURRENTVERSION(String CURRENTVERSION) {
        this.CURRENTVERSION = CURRENTVERSION;
    }

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    public String getSYSTEM() {
        return SYSTEM;
    }

    public void setSYSTEM(String SYSTEM) {
        this.SYSTEM = SYSTEM;
    }

    public String getSYSVERSION() {
        return SYSVERSION;
    }

    public void setSYSVERSION(String SYSVERSION) {
        this.SYSVERSION = SYSVERSION;
    }
}
