/*
 * Holds an immutable user id and custom data string built through the nested Builder. Both builder
 * fields start as empty strings, so a value never set comes out as "" rather than null, and build
 * copies the builder's current values.
 */
package ads.rewarded;

public class ServerSideVerificationOptions {

  private final String userId;
  private final String customData;

  ServerSideVerificationOptions(Builder builder) {

    userId = builder.userId;
    customData = builder.customData;
  }

  public String getCustomData() {
    return customData;
  }

  public String getUserId() {
    return userId;
  }

  public static final class Builder {

    private String userId = "";
    private String customData = "";

    public ServerSideVerificationOptions build() {
      return new ServerSideVerificationOptions(this);
    }

    public Builder setCustomData(String customData) {
      this.customData = customData;
      return this;
    }

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }


  }
}
