/*
 * Gson request body describing one event's statistics: event name and id, client and account ids,
 * OS, device type and a list of Metric entries. Instances are created only through
 * StatsPayloadBuilder, whose setters return the builder for chaining. build copies the builder's
 * current values into a new payload.
 */
package com.velnevio.mydefaultpname.reporting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StatsPayload {

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("eventId")
    private String eventId;

    @SerializedName("clientID")
    private String clientId;

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("OS")
    private String os;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("metrics")
    private List<Metric> metrics;

    private StatsPayload(StatsPayloadBuilder statsPayloadBuilder) {
        this.eventName = statsPayloadBuilder.eventName;
        this.eventId = statsPayloadBuilder.eventId;
        this.clientId = statsPayloadBuilder.clientId;
        this.accountId = statsPayloadBuilder.accountId;
        this.os = statsPayloadBuilder.os;
        this.deviceType = statsPayloadBuilder.deviceType;
        // The metrics list is stored by reference, so later changes to the caller's list show up
        // in this payload.
        this.metrics = statsPayloadBuilder.metrics;
    }

    /**
     * Fields left unset stay null, and with Gson's default settings null fields are left out of
     * the JSON.
     */
    public static final class StatsPayloadBuilder {

        private String eventName;
        private String eventId;
        private String clientId;
        private String accountId;
        private String os;
        private String deviceType;
        private List<Metric> metrics;

        public StatsPayloadBuilder withEventName(final String eventName) {
            this.eventName = eventName;
            return this;
        }

        public StatsPayloadBuilder withEventId(final String eventId) {
            this.eventId = eventId;
            return this;
        }

        public StatsPayloadBuilder withClientId(final String clientId) {
            this.clientId = clientId;
            return this;
        }

        public StatsPayloadBuilder withAccountId(final String accountId) {
            this.accountId = accountId;
            return this;
        }

        public StatsPayloadBuilder withOs(final String os) {
            this.os = os;
            return this;
        }

        public StatsPayloadBuilder withDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public StatsPayloadBuilder withMetrics(final List<Metric> metrics) {
            this.metrics = metrics;
            return this;
        }

        /**
         * The builder can be reused, and each call yields a separate payload with whatever values
         * are set at that moment.
         */
        public StatsPayload build() {
            return new StatsPayload(this);
        }
    }
}
