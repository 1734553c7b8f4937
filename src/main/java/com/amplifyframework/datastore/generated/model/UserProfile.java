/*
 * Holds one user profile as an immutable value and builds it in stages. builder() returns a
 * Builder typed as CognitoUserIdStep, so the compiler demands cognitoUserId, then username, then
 * phone, before the optional setters and build() appear. build() then hands the collected fields
 * to the private constructor. copyOfBuilder() seeds a CopyOfBuilder with every current field so
 * that a changed copy can be built, and justId() makes an instance that carries only an id.
 * equals, hashCode and toString all read the fields through the getters.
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

/** This is an auto generated class representing the UserProfile type in your schema. */
@SuppressWarnings("all")
@ModelConfig(pluralName = "UserProfiles")
public final class UserProfile implements Model {
  /**
   * Query predicate handle for the cognito_user_id field of UserProfile, used to build query
   * conditions on that field.
   */
  public static final QueryField COGNITO_USER_ID = field("UserProfile", "cognito_user_id");
  /**
   * The id is the user's Cognito identity id (e.g. "us-east-1:<uuid>"), so it is not a UUID.
   */
  private final @ModelField(targetType="ID", isRequired = true) String id;
  /**
   * This field, username and phone are marked required, and their builder setters reject null. The
   * four fields after them carry no isRequired and may stay null.
   */
  private final @ModelField(targetType="String", isRequired = true) String cognito_user_id;
  private final @ModelField(targetType="String", isRequired = true) String username;
  private final @ModelField(targetType="String", isRequired = true) String phone;
  private final @ModelField(targetType="String") String profile_image;
  private final @ModelField(targetType="Boolean") Boolean is_active;
  private final @ModelField(targetType="String") String g_uid;
  /**
   * Typed as ID in the schema but, unlike id, it is never filled in automatically; it stays null
   * unless packageId is set.
   */
  private final @ModelField(targetType="ID") String package_id;
  public String getId() {
      return id;
  }
  
  public String getCognitoUserId() {
      return cognito_user_id;
  }
  
  public String getUsername() {
      return username;
  }
  
  public String getPhone() {
      return phone;
  }
  
  public String getProfileImage() {
      return profile_image;
  }
  
  public Boolean getIsActive() {
      return is_active;
  }
  
  public String getGUid() {
      return g_uid;
  }
  
  public String getPackageId() {
      return package_id;
  }
  
  /**
   * Private, so every instance comes from either Builder.build() or justId.
   */
  private UserProfile(String id, String cognitoUserId, String username, String phone, String profileImage, Boolean isActive, String gUid, String packageId) {
    this.id = id;
    this.cognito_user_id = cognitoUserId;
    this.username = username;
    this.phone = phone;
    this.profile_image = profileImage;
    this.is_active = isActive;
    this.g_uid = gUid;
    this.package_id = packageId;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      UserProfile userProfile = (UserProfile) obj;
      // Compares all eight fields, and ObjectsCompat.equals treats two nulls as equal, so two
      // justId instances with the same id are equal.
      return ObjectsCompat.equals(getId(), userProfile.getId()) &&
              ObjectsCompat.equals(getCognitoUserId(), userProfile.getCognitoUserId()) &&
              ObjectsCompat.equals(getUsername(), userProfile.getUsername()) &&
              ObjectsCompat.equals(getPhone(), userProfile.getPhone()) &&
              ObjectsCompat.equals(getProfileImage(), userProfile.getProfileImage()) &&
              ObjectsCompat.equals(getIsActive(), userProfile.getIsActive()) &&
              ObjectsCompat.equals(getGUid(), userProfile.getGUid()) &&
              ObjectsCompat.equals(getPackageId(), userProfile.getPackageId());
      }
  }
  
  @Override
   public int hashCode() {
    // Hashes the concatenated text of all fields, with a null written as "null", so equal profiles
    // give equal hashes. Different profiles can collide: username "ab" with phone "c" and username
    // "a" with phone "bc" produce the same text.
    return new StringBuilder()
      .append(getId())
      .append(getCognitoUserId())
      .append(getUsername())
      .append(getPhone())
      .append(getProfileImage())
      .append(getIsActive())
      .append(getGUid())
      .append(getPackageId())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    // Prints the schema field names rather than the getter names and shows a missing value as
    // null, for example profile_image=null.
    return new StringBuilder()
      .append("UserProfile {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("cognito_user_id=" + String.valueOf(getCognitoUserId()) + ", ")
      .append("username=" + String.valueOf(getUsername()) + ", ")
      .append("phone=" + String.valueOf(getPhone()) + ", ")
      .append("profile_image=" + String.valueOf(getProfileImage()) + ", ")
      .append("is_active=" + String.valueOf(getIsActive()) + ", ")
      .append("g_uid=" + String.valueOf(getGUid()) + ", ")
      .append("package_id=" + String.valueOf(getPackageId()))
      .append("}")
      .toString();
  }
  
  /**
   * Returning the first step forces cognitoUserId, then username, then phone, before build is
   * reachable.
   */
  public static CognitoUserIdStep builder() {
      return new Builder();
  }
  
  /** 
   * The id is a Cognito identity id, taken as it is.
   * @param id id
   * @return an instance of UserProfile with only its ID set
   */
  public static UserProfile justId(String id) {
    // No format check is made on the id, and because the builder is bypassed, even the required
    // fields are left null.
    return new UserProfile(
      id,
      null,
      null,
      null,
      null,
      null,
      null,
      null
    );
  }
  
  /**
   * The CopyOfBuilder constructor runs the required setters, so calling this on a justId instance,
   * whose cognito_user_id is null, throws NullPointerException.
   */
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      cognito_user_id,
      username,
      phone,
      profile_image,
      is_active,
      g_uid,
      package_id);
  }
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String cognitoUserId, String username, String phone, String profileImage, Boolean isActive, String gUid, String packageId) {
      // The id goes in unchecked, so the copy keeps the original id instead of build() generating
      // a new one.
      super.id(id);
      // Walks the steps in their required order; each return type offers only the next setter.
      super.cognitoUserId(cognitoUserId)
        .username(username)
        .phone(phone)
        .profileImage(profileImage)
        .isActive(isActive)
        .gUid(gUid)
        .packageId(packageId);
    }
    
    /**
     * Each override narrows the return type to CopyOfBuilder, so a copy can change any field in
     * any order and still reach build(). The cast holds because the Builder setter returns this.
     */
    @Override
     public CopyOfBuilder cognitoUserId(String cognitoUserId) {
      return (CopyOfBuilder) super.cognitoUserId(cognitoUserId);
    }
    
    @Override
     public CopyOfBuilder username(String username) {
      return (CopyOfBuilder) super.username(username);
    }
    
    @Override
     public CopyOfBuilder phone(String phone) {
      return (CopyOfBuilder) super.phone(phone);
    }
    
    @Override
     public CopyOfBuilder profileImage(String profileImage) {
      return (CopyOfBuilder) super.profileImage(profileImage);
    }
    
    @Override
     public CopyOfBuilder isActive(Boolean isActive) {
      return (CopyOfBuilder) super.isActive(isActive);
    }
    
    @Override
     public CopyOfBuilder gUid(String gUid) {
      return (CopyOfBuilder) super.gUid(gUid);
    }
    
    @Override
     public CopyOfBuilder packageId(String packageId) {
      return (CopyOfBuilder) super.packageId(packageId);
    }
  }
  

  /**
   * One object serves the whole chain. The step order is enforced only through the interface types
   * that builder() and each setter return.
   */
  public static class Builder implements CognitoUserIdStep, UsernameStep, PhoneStep, BuildStep {
    private String id;
    private String cognito_user_id;
    private String username;
    private String phone;
    private String profile_image;
    private Boolean is_active;
    private String g_uid;
    private String package_id;
    @Override
     public UserProfile build() {
        // With no id set, a random UUID string fills in; a Cognito identity id appears only if
        // id() was called.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new UserProfile(
          id,
          cognito_user_id,
          username,
          phone,
          profile_image,
          is_active,
          g_uid,
          package_id);
    }
    
    @Override
     public UsernameStep cognitoUserId(String cognitoUserId) {
        // Throws NullPointerException at set time, so on the staged path build() never sees a null
        // required field.
        Objects.requireNonNull(cognitoUserId);
        cognito_user_id = cognitoUserId;
        return this;
    }
    
    @Override
     public PhoneStep username(String username) {
        Objects.requireNonNull(username);
        this.username = username;
        return this;
    }
    
    @Override
     public BuildStep phone(String phone) {
        Objects.requireNonNull(phone);
        this.phone = phone;
        return this;
    }
    
    /**
     * The optional setters accept null, which clears that value in a copy.
     */
    @Override
     public BuildStep profileImage(String profileImage) {
        this.profile_image = profileImage;
        return this;
    }
    
    @Override
     public BuildStep isActive(Boolean isActive) {
        this.is_active = isActive;
        return this;
    }
    
    @Override
     public BuildStep gUid(String gUid) {
        this.g_uid = gUid;
        return this;
    }
    
    @Override
     public BuildStep packageId(String packageId) {
        this.package_id = packageId;
        return this;
    }
    
    /**
     * Sets the Cognito identity id of the user, which is not checked against the UUID format.
     * @param id id
     * @return Current Builder instance, for fluent method chaining
     */
    public BuildStep id(String id) {
        this.id = id;
        return this;
    }
  }
  

  /**
   * The steps chain cognitoUserId to username, then phone, then BuildStep, each exposing one
   * setter whose return type is the next step.
   */
  public interface CognitoUserIdStep {
    UsernameStep cognitoUserId(String cognitoUserId);
  }
  

  public interface UsernameStep {
    PhoneStep username(String username);
  }
  

  public interface PhoneStep {
    BuildStep phone(String phone);
  }
  

  /**
   * Reached only after phone. Each method returns BuildStep, so the optional setters and id can be
   * chained in any order before build.
   */
  public interface BuildStep {
    UserProfile build();
    BuildStep id(String id);
    BuildStep profileImage(String profileImage);
    BuildStep isActive(Boolean isActive);
    BuildStep gUid(String gUid);
    BuildStep packageId(String packageId);
  }
  
}
