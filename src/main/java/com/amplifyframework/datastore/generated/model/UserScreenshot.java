package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;

import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the UserScreenshot type in your schema. */
@SuppressWarnings("all")
@ModelConfig(pluralName = "UserScreenshots")
public final class UserScreenshot implements Model {
  public static final QueryField COGNITO_USER_ID = field("UserScreenshot", "cognito_user_id");
  public static final QueryField SCREENSHOT_NAME = field("UserScreenshot", "screenshot_name");
  private final @ModelField(targetType="ID", isRequired = true) String id;
  private final @ModelField(targetType="String", isRequired = true) String cognito_user_id;
  private final @ModelField(targetType="String", isRequired = true) String screenshot_name;
  private final @ModelField(targetType="String") String date_created;
  private final @ModelField(targetType="Boolean") Boolean synced;
  public String getId() {
      return id;
  }
  
  public String getCognitoUserId() {
      return cognito_user_id;
  }
  
  public String getScreenshotName() {
      return screenshot_name;
  }
  
  public String getDateCreated() {
      return date_created;
  }
  
  public Boolean getSynced() {
      return synced;
  }
  
  private UserScreenshot(String id, String cognitoUserId, String screenshotName, String dateCreated, Boolean synced) {
    this.id = id;
    this.cognito_user_id = cognitoUserId;
    this.screenshot_name = screenshotName;
    this.date_created = dateCreated;
    this.synced = synced;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      UserScreenshot userScreenshot = (UserScreenshot) obj;
      return ObjectsCompat.equals(getId(), userScreenshot.getId()) &&
              ObjectsCompat.equals(getCognitoUserId(), userScreenshot.getCognitoUserId()) &&
              ObjectsCompat.equals(getScreenshotName(), userScreenshot.getScreenshotName()) &&
              ObjectsCompat.equals(getDateCreated(), userScreenshot.getDateCreated()) &&
              ObjectsCompat.equals(getSynced(), userScreenshot.getSynced());
      }
  }
  
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getId())
      .append(getCognitoUserId())
      .append(getScreenshotName())
      .append(getDateCreated())
      .append(getSynced())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("UserScreenshot {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("cognito_user_id=" + String.valueOf(getCognitoUserId()) + ", ")
      .append("screenshot_name=" + String.valueOf(getScreenshotName()) + ", ")
      .append("date_created=" + String.valueOf(getDateCreated()) + ", ")
      .append("synced=" + String.valueOf(getSynced()))
      .append("}")
      .toString();
  }
  
  /**
   * Returning the first step forces cognitoUserId, then screenshotName, before build is reachable.
   */
  public static CognitoUserIdStep builder() {
      return new Builder();
  }
  
  /** 
   * WARNING: Do not set ID when creating a new object. Leave this blank and one will be auto generated for you.
   * This should only be set when referring to an already existing object.
   * @param id id
   * @return an instance of UserScreenshot with only its ID set
   */
  public static UserScreenshot justId(String id) {
    try {
      UUID.fromString(id); // Check that ID is in the UUID format - if not an exception is thrown
    } catch (Exception exception) {
      throw new IllegalArgumentException(
              "Model IDs must be unique in the format of UUID. This method is for creating instances " +
              "of an existing object with only its ID field for sending as a mutation parameter. When " +
              "creating a new object, use the standard builder method and leave the ID field blank."
      );
    }
    return new UserScreenshot(
      id,
      null,
      null,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      cognito_user_id,
      screenshot_name,
      date_created,
      synced);
  }
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String cognitoUserId, String screenshotName, String dateCreated, Boolean synced) {
      super.id(id);
      super.cognitoUserId(cognitoUserId)
        .screenshotName(screenshotName)
        .dateCreated(dateCreated)
        .synced(synced);
    }
    
    @Override
     public CopyOfBuilder cognitoUserId(String cognitoUserId) {
      return (CopyOfBuilder) super.cognitoUserId(cognitoUserId);
    }
    
    @Override
     public CopyOfBuilder screenshotName(String screenshotName) {
      return (CopyOfBuilder) super.screenshotName(screenshotName);
    }
    
    @Override
     public CopyOfBuilder dateCreated(String dateCreated) {
      return (CopyOfBuilder) super.dateCreated(dateCreated);
    }
    
    @Override
     public CopyOfBuilder synced(Boolean synced) {
      return (CopyOfBuilder) super.synced(synced);
    }
  }
  

  public static class Builder implements CognitoUserIdStep, ScreenshotNameStep, BuildStep {
    private String id;
    private String cognito_user_id;
    private String screenshot_name;
    private String date_created;
    private Boolean synced;
    @Override
     public UserScreenshot build() {
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new UserScreenshot(
          id,
          cognito_user_id,
          screenshot_name,
          date_created,
          synced);
    }
    
    @Override
     public ScreenshotNameStep cognitoUserId(String cognitoUserId) {
        Objects.requireNonNull(cognitoUserId);
        cognito_user_id = cognitoUserId;
        return this;
    }
    
    @Override
     public BuildStep screenshotName(String screenshotName) {
        Objects.requireNonNull(screenshotName);
        screenshot_name = screenshotName;
        return this;
    }
    
    @Override
     public BuildStep dateCreated(String dateCreated) {
        this.date_created = dateCreated;
        return this;
    }
    
    @Override
     public BuildStep synced(Boolean synced) {
        this.synced = synced;
        return this;
    }
    
    /**
     * WARNING: Do not set ID when creating a new object. Leave this blank and one will be auto generated for you.
     * This should only be set when referring to an already existing object.
     * @param id id
     * @return Current Builder instance, for fluent method chaining
     */
    public BuildStep id(String id) throws IllegalArgumentException {
        this.id = id;
        
        try {
          UUID.fromString(id); // Check that ID is in the UUID format - if not an exception is thrown
        } catch (Exception exception) {
          throw new IllegalArgumentException("Model IDs must be unique in the format of UUID.",
                    exception);
        }
        
        return this;
    }
  }
  

  public interface CognitoUserIdStep {
    ScreenshotNameStep cognitoUserId(String cognitoUserId);
  }
  

  public interface ScreenshotNameStep {
    BuildStep screenshotName(String screenshotName);
  }
  

  public interface BuildStep {
    UserScreenshot build();
    BuildStep id(String id) throws IllegalArgumentException;
    BuildStep dateCreated(String dateCreated);
    BuildStep synced(Boolean synced);
  }
  
}
