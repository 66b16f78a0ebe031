package messaging;

/** The token client: its installations, the messaging client and the app. */
public final class TokenClient {
    public final installations.InstallationsApi installations;
    public final clients.ApiClient messagingClient;
    public final apps.AppInstance app;

    public TokenClient(installations.InstallationsApi installations, clients.ApiClient messagingClient, apps.AppInstance app) {
        this.installations = installations;
        this.messagingClient = messagingClient;
        this.app = app;
    }
}
