// Stand-in for AWSMobileClient's UserStateDetails: what a sign-in reports.
package com.amazonaws.mobile.client;

import java.util.Map;

public class UserStateDetails {
    private final Map<String, String> details;

    UserStateDetails(Map<String, String> details) {
        this.details = details;
    }

    public Map<String, String> getDetails() {
        return details;
    }
}
