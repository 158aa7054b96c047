/*
 * Carries the same five context_attr JSON fields as the request metadata model, but as a separate
 * class. Because equals checks the exact class, a MetadataVO never equals an
 * InstantBankAccountValidationRequestMetadata that holds identical values.
 */
package com.velmelix.ibavapi.internal.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.util.Objects;

/**
 * The BVS rule set key to use for this request verification
 **/
@ApiModel(description = "The BVS rule set key to use for this request verification")

public class MetadataVO {
	/**
	 * Every attribute starts null; with a Gson that serializes nulls, an unset attribute is still
	 * written as JSON null.
	 */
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
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// The cast follows the exact-class check, so it cannot fail.
		MetadataVO metadataVO = (MetadataVO) o;
		return Objects.equals(this.contextAttr1, metadataVO.contextAttr1) &&
				Objects.equals(this.contextAttr2, metadataVO.contextAttr2) &&
				Objects.equals(this.contextAttr3, metadataVO.contextAttr3) &&
				Objects.equals(this.contextAttr4, metadataVO.contextAttr4) &&
				Objects.equals(this.contextAttr5, metadataVO.contextAttr5);
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields that equals compares, which keeps hashCode consistent with it.
		return Objects.hash(contextAttr1, contextAttr2, contextAttr3, contextAttr4, contextAttr5);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class MetadataVO {\n");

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
		// Null values print as null instead of throwing; in other values each newline is followed
		// by four spaces.
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

}
