/*
 * Holds five optional free-text context attributes for a validation request, mapped to the JSON
 * names context_attr_1 through context_attr_5, with value-based equality and a readable dump.
 */
package com.velmelix.ibavapi.internal.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.util.Objects;

/**
 * Attributes used to capture contextual information. These are available in the
 * Instant Bank Account Validation reports.
 */
@ApiModel(description = "Attributes used to capture contextual information. These are available in the Instant Bank Account Validation reports.")
public class InstantBankAccountValidationRequestMetadata {
  @Expose
  @SerializedName("context_attr_1")
  private String contextAttr1 = null;

  @Expose
  @SerializedName("context_attr_2")
  private String contextAttr2 = null;

  @Expose
  @SerializedName("context_attr_3")
  private String contextAttr3 = null;

  @Expose
  @SerializedName("context_attr_4")
  private String contextAttr4 = null;

  @Expose
  @SerializedName("context_attr_5")
  private String contextAttr5 = null;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance is never equal to
    // this class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InstantBankAccountValidationRequestMetadata instantBankAccountValidationRequestMetadata = (InstantBankAccountValidationRequestMetadata) o;
    // Objects.equals treats two null attributes as equal, so two fresh instances compare equal.
    return Objects.equals(this.contextAttr1, instantBankAccountValidationRequestMetadata.contextAttr1)
        && Objects.equals(this.contextAttr2, instantBankAccountValidationRequestMetadata.contextAttr2)
        && Objects.equals(this.contextAttr3, instantBankAccountValidationRequestMetadata.contextAttr3)
        && Objects.equals(this.contextAttr4, instantBankAccountValidationRequestMetadata.contextAttr4)
        && Objects.equals(this.contextAttr5, instantBankAccountValidationRequestMetadata.contextAttr5);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal objects hash alike.
    return Objects.hash(contextAttr1, contextAttr2, contextAttr3, contextAttr4, contextAttr5);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InstantBankAccountValidationRequestMetadata {\n");

    // Each value goes through toIndentedString so that multi-line values stay aligned under their
    // label.
    sb.append("    contextAttr1: ").append(toIndentedString(contextAttr1)).append("\n");
    sb.append("    contextAttr2: ").append(toIndentedString(contextAttr2)).append("\n");
    sb.append("    contextAttr3: ").append(toIndentedString(contextAttr3)).append("\n");
    sb.append("    contextAttr4: ").append(toIndentedString(contextAttr4)).append("\n");
    sb.append("    contextAttr5: ").append(toIndentedString(contextAttr5)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // For example, a value with a, a newline, then b comes out with b indented four spaces, and
    // null prints as the word null.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
