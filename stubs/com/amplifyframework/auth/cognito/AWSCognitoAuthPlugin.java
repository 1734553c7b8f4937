// Stand-in for Amplify's Cognito auth plugin: its escape hatch is an AWSMobileClient of its own,
// so each new plugin (each start of the app) begins signed out.
package com.amplifyframework.auth.cognito;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amplifyframework.auth.AuthPlugin;

public final class AWSCognitoAuthPlugin extends AuthPlugin<AWSMobileClient> {
    private final AWSMobileClient mobileClient = new AWSMobileClient();

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    @Override
    public AWSMobileClient getEscapeHatch() {
        return mobileClient;
    }
}
