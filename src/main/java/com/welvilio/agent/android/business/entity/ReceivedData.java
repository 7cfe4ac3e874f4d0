package com.welvilio.agent.android.business.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A message of an H5 page's timing script (read with Gson): its "PD" part holds the page's URL,
 * navigation start (ns) and load-event end (lee, milliseconds after ns).
 */
public class ReceivedData {

    @SerializedName("PD")
    public PDBean pd;

    public PDBean getPD() {
        return pd;
    }

    public static class PDBean {

        @SerializedName("url")
        public String url;
        @SerializedName("ns")
        public long ns;
        @SerializedName("lee")
        public int lee;

        public String getUrl() {
            return url;
        }

        public long getNs() {
            return ns;
        }

        public void setNs(long ns) {
            this.ns = ns;
        }

        public int getLee() {
            return lee;
        }

        public void setLee(int lee) {
            this.lee = lee;
        }
    }
}
