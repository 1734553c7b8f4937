/*
 * An immutable record of one user video, holding an id, a user id, a video name, a duration, a
 * creation date and a synced flag, which Amplify DataStore handles through the Model interface and
 * field annotations. New instances come from a staged builder: the user id is set first, then the
 * video name, then any optional fields before build. justId makes a reference that carries only a
 * checked id. copyOfBuilder fills a builder with the current values so that a changed copy can be
 * made. The QueryField constants name the same stored fields for building query predicates.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;

import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the UserVideo type in your schema. */
@SuppressWarnings("all")
@ModelConfig(pluralName = "UserVideos")
public final class UserVideo implements Model {
  /**
   * Each constant pairs the model name with the stored snake_case field name, so predicates refer
   * to the same names the annotated fields below use.
   */
  public static final QueryField ID = field("UserVideo", "id");
  public static final QueryField COGNITO_USER_ID = field("UserVideo", "cognito_user_id");
  public static final QueryField VIDEO_NAME = field("UserVideo", "video_name");
  public static final QueryField DURATION = field("UserVideo", "duration");
  public static final QueryField DATE_CREATED = field("UserVideo", "date_created");
  public static final QueryField SYNCED = field("UserVideo", "synced");
  /**
   * The three required fields are filled by the builder: build supplies an id if none was given,
   * and the setters for user id and video name reject null.
   */
  private final @ModelField(targetType="ID", isRequired = true) String id;
  private final @ModelField(targetType="String", isRequired = true) String cognito_user_id;
  private final @ModelField(targetType="String", isRequired = true) String video_name;
  private final @ModelField(targetType="String") String duration;
  private final @ModelField(targetType="String") String date_created;
  private final @ModelField(targetType="Boolean") Boolean synced;
  public String getId() {
      return id;
  }
  
  public String getCognitoUserId() {
      return cognito_user_id;
  }
  
  public String getVideoName() {
      return video_name;
  }
  
  public String getDuration() {
      return duration;
  }
  
  public String getDateCreated() {
      return date_created;
  }
  
  public Boolean getSynced() {
      return synced;
  }
  
  /**
   * The constructor is private, so instances come only from build or justId.
   */
  private UserVideo(String id, String cognitoUserId, String videoName, String duration, String dateCreated, Boolean synced) {
    this.id = id;
    this.cognito_user_id = cognitoUserId;
    this.video_name = videoName;
    this.duration = duration;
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
      UserVideo userVideo = (UserVideo) obj;
      // ObjectsCompat.equals treats two nulls as equal, so two justId instances with the same id
      // compare equal.
      return ObjectsCompat.equals(getId(), userVideo.getId()) &&
              ObjectsCompat.equals(getCognitoUserId(), userVideo.getCognitoUserId()) &&
              ObjectsCompat.equals(getVideoName(), userVideo.getVideoName()) &&
              ObjectsCompat.equals(getDuration(), userVideo.getDuration()) &&
              ObjectsCompat.equals(getDateCreated(), userVideo.getDateCreated()) &&
              ObjectsCompat.equals(getSynced(), userVideo.getSynced());
      }
  }
  
  @Override
   public int hashCode() {
    // Null fields are appended as the text "null". Equal objects produce the same string and so
    // the same hash, but field boundaries are lost: user "ab" with name "c" hashes the same as
    // user "a" with name "bc".
    return new StringBuilder()
      .append(getId())
      .append(getCognitoUserId())
      .append(getVideoName())
      .append(getDuration())
      .append(getDateCreated())
      .append(getSynced())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("UserVideo {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("cognito_user_id=" + String.valueOf(getCognitoUserId()) + ", ")
      .append("video_name=" + String.valueOf(getVideoName()) + ", ")
      .append("duration=" + String.valueOf(getDuration()) + ", ")
      .append("date_created=" + String.valueOf(getDateCreated()) + ", ")
      .append("synced=" + String.valueOf(getSynced()))
      .append("}")
      .toString();
  }
  
  /**
   * The Builder is returned typed as CognitoUserIdStep, so cognitoUserId and then videoName must
   * be called before build becomes reachable.
   */
  public static CognitoUserIdStep builder() {
      return new Builder();
  }
  
  /** 
   * WARNING: Do not set ID when creating a new object. Leave this blank and one will be auto generated for you.
   * This should only be set when referring to an already existing object.
   * @param id id
   * @return an instance of UserVideo with only its ID set
   */
  public static UserVideo justId(String id) {
    try {
      // UUID.fromString rejects text that is not a UUID, and null input also throws; either
      // failure is replaced by the explanatory IllegalArgumentException.
      UUID.fromString(id); // Check that ID is in the UUID format - if not an exception is thrown
    } catch (Exception exception) {
      throw new IllegalArgumentException(
              "Model IDs must be unique in the format of UUID. This method is for creating instances " +
              "of an existing object with only its ID field for sending as a mutation parameter. When " +
              "creating a new object, use the standard builder method and leave the ID field blank."
      );
    }
    // Every other field is left null, which bypasses the builder's non-null checks on user id and
    // video name.
    return new UserVideo(
      id,
      null,
      null,
      null,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    // The current id is passed along, so the copy keeps it and build does not generate a new one.
    return new CopyOfBuilder(id,
      cognito_user_id,
      video_name,
      duration,
      date_created,
      synced);
  }
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String cognitoUserId, String videoName, String duration, String dateCreated, Boolean synced) {
      // Setting the id goes through Builder.id, so the UUID format is checked again.
      super.id(id);
      // These setters call requireNonNull, so copying an instance made by justId, whose user id is
      // null, throws NullPointerException here.
      super.cognitoUserId(cognitoUserId)
        .videoName(videoName)
        .duration(duration)
        .dateCreated(dateCreated)
        .synced(synced);
    }
    
    /**
     * Each override narrows the return type so that chained calls stay on CopyOfBuilder; the cast
     * holds because the superclass setter returns this.
     */
    @Override
     public CopyOfBuilder cognitoUserId(String cognitoUserId) {
      return (CopyOfBuilder) super.cognitoUserId(cognitoUserId);
    }
    
    @Override
     public CopyOfBuilder videoName(String videoName) {
      return (CopyOfBuilder) super.videoName(videoName);
    }
    
    @Override
     public CopyOfBuilder duration(String duration) {
      return (CopyOfBuilder) super.duration(duration);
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
  

  /**
   * A single mutable object implements all three step interfaces; every setter returns this, and
   * the interface each one returns limits which methods come next.
   */
  public static class Builder implements CognitoUserIdStep, VideoNameStep, BuildStep {
    private String id;
    private String cognito_user_id;
    private String video_name;
    private String duration;
    private String date_created;
    private Boolean synced;
    @Override
     public UserVideo build() {
        // When no id was set, a random UUID string is generated.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new UserVideo(
          id,
          cognito_user_id,
          video_name,
          duration,
          date_created,
          synced);
    }
    
    @Override
     public VideoNameStep cognitoUserId(String cognitoUserId) {
        // A null argument throws NullPointerException before any state changes.
        Objects.requireNonNull(cognitoUserId);
        cognito_user_id = cognitoUserId;
        return this;
    }
    
    @Override
     public BuildStep videoName(String videoName) {
        Objects.requireNonNull(videoName);
        video_name = videoName;
        return this;
    }
    
    @Override
     public BuildStep duration(String duration) {
        // Optional values accept null, which clears any earlier value.
        this.duration = duration;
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
        // The value is stored before it is checked, so a failed check leaves the bad id in the
        // builder; the thrown exception carries the parse failure as its cause.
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
    VideoNameStep cognitoUserId(String cognitoUserId);
  }
  

  public interface VideoNameStep {
    BuildStep videoName(String videoName);
  }
  

  /**
   * Only this last step exposes build, the optional setters and id.
   */
  public interface BuildStep {
    UserVideo build();
    BuildStep id(String id) throws IllegalArgumentException;
    BuildStep duration(String duration);
    BuildStep dateCreated(String dateCreated);
    BuildStep synced(Boolean synced);
  }
  
}
