package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;

import java.util.Objects;
import java.util.UUID;

/** This is an auto generated class representing the UserPackage type in your schema. */
@SuppressWarnings("all")
@ModelConfig(pluralName = "UserPackages")
public final class UserPackage implements Model {
  private final @ModelField(targetType="ID", isRequired = true) String id;
  private final @ModelField(targetType="String", isRequired = true) String name;
  /** Cloud space of the package, in bytes. */
  private final @ModelField(targetType="Int", isRequired = true) Integer quota;
  public String getId() {
      return id;
  }
  
  public String getName() {
      return name;
  }
  
  public Integer getQuota() {
      return quota;
  }
  
  private UserPackage(String id, String name, Integer quota) {
    this.id = id;
    this.name = name;
    this.quota = quota;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      UserPackage userPackage = (UserPackage) obj;
      return ObjectsCompat.equals(getId(), userPackage.getId()) &&
              ObjectsCompat.equals(getName(), userPackage.getName()) &&
              ObjectsCompat.equals(getQuota(), userPackage.getQuota());
      }
  }
  
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getId())
      .append(getName())
      .append(getQuota())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("UserPackage {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("name=" + String.valueOf(getName()) + ", ")
      .append("quota=" + String.valueOf(getQuota()))
      .append("}")
      .toString();
  }
  
  /**
   * Returning the first step forces name, then quota, before build is reachable.
   */
  public static NameStep builder() {
      return new Builder();
  }
  
  /** 
   * WARNING: Do not set ID when creating a new object. Leave this blank and one will be auto generated for you.
   * This should only be set when referring to an already existing object.
   * @param id id
   * @return an instance of UserPackage with only its ID set
   */
  public static UserPackage justId(String id) {
    try {
      UUID.fromString(id); // Check that ID is in the UUID format - if not an exception is thrown
    } catch (Exception exception) {
      throw new IllegalArgumentException(
              "Model IDs must be unique in the format of UUID. This method is for creating instances " +
              "of an existing object with only its ID field for sending as a mutation parameter. When " +
              "creating a new object, use the standard builder method and leave the ID field blank."
      );
    }
    return new UserPackage(
      id,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      name,
      quota);
  }
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String name, Integer quota) {
      super.id(id);
      super.name(name)
        .quota(quota);
    }
    
    @Override
     public CopyOfBuilder name(String name) {
      return (CopyOfBuilder) super.name(name);
    }
    
    @Override
     public CopyOfBuilder quota(Integer quota) {
      return (CopyOfBuilder) super.quota(quota);
    }
  }
  

  public static class Builder implements NameStep, QuotaStep, BuildStep {
    private String id;
    private String name;
    private Integer quota;
    @Override
     public UserPackage build() {
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new UserPackage(
          id,
          name,
          quota);
    }
    
    @Override
     public QuotaStep name(String name) {
        Objects.requireNonNull(name);
        this.name = name;
        return this;
    }
    
    @Override
     public BuildStep quota(Integer quota) {
        Objects.requireNonNull(quota);
        this.quota = quota;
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
  

  public interface NameStep {
    QuotaStep name(String name);
  }
  

  public interface QuotaStep {
    BuildStep quota(Integer quota);
  }
  

  public interface BuildStep {
    UserPackage build();
    BuildStep id(String id) throws IllegalArgumentException;
  }
  
}
