/*
 * Models five optional context strings that Gson maps to the JSON keys context_attr_1 through
 * context_attr_5 by their SerializedName annotations. Fluent with* setters fill the fields, and
 * fromJson and toJson convert to and from JSON. Both conversions wrap any Gson failure in an
 * IBAVException with code 0. A plain Gson instance ignores Expose, so every instance field is
 * mapped, while the static logger is skipped.
 */
package com.velmelix.ibavapi.client.wrappers;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.velmelix.ibavapi.client.AppLogger;
import com.velmelix.ibavapi.client.IBAVException;
import com.velmelix.ibavapi.client.LogUtil;

import io.swagger.annotations.ApiModelProperty;

/**
 * Metadata
 */
public class Metadata {
    private static final AppLogger LOG = LogUtil.getLogger(Metadata.class);

    /**
     * Context attribute 1
     */
    @SerializedName("context_attr_1")
    @Expose
    private String contextAttr1;

    /**
     * Context attribute 2
     */
    @SerializedName("context_attr_2")
    @Expose
    private String contextAttr2;

    /**
     * Context attribute 3
     */
    @SerializedName("context_attr_3")
    @Expose
    private String contextAttr3;

    /**
     * Context attribute 4
     */
    @SerializedName("context_attr_4")
    @Expose
    private String contextAttr4;

    /**
     * Context attribute 5
     */
    @SerializedName("context_attr_5")
    @Expose
    private String contextAttr5;


    /**
     * The example value only feeds Swagger documentation and has no effect on serialization.
     */
    @ApiModelProperty(example = "addfundsrc", value = "")
    public String getContextAttr1(){
    	return this.contextAttr1;
    }
    
    
    @ApiModelProperty(example = "onetime", value = "")
    public String getContextAttr2(){
    	return this.contextAttr2;
    }
    
    
    @ApiModelProperty(example = "another context attribute if exist", value = "")
    public String getContextAttr3(){
    	return this.contextAttr3;
    }
    
    
    @ApiModelProperty(example = "another context attribute if exist", value = "")
    public String getContextAttr4(){
    	return this.contextAttr4;
    }
    
    
    @ApiModelProperty(example = "another context attribute if exist", value = "")
    public String getContextAttr5(){
    	return this.contextAttr5;
    }
    

    /**
     * Each with* setter changes this instance and returns it, so calls can be chained. A null
     * argument clears the field, and default Gson then leaves that key out of toJson output.
     */
    public Metadata withContextAttr1(String contextAttr1) {
        this.contextAttr1 = contextAttr1;
        return this;
    }

    public Metadata withContextAttr2(String contextAttr2) {
        this.contextAttr2 = contextAttr2;
        return this;
    }

    public Metadata withContextAttr3(String contextAttr3) {
        this.contextAttr3 = contextAttr3;
        return this;
    }

    public Metadata withContextAttr4(String contextAttr4) {
        this.contextAttr4 = contextAttr4;
        return this;
    }

    public Metadata withContextAttr5(String contextAttr5) {
        this.contextAttr5 = contextAttr5;
        return this;
    }

    /**
     * Gson returns null rather than throwing for null or empty input, and it ignores unknown keys.
     * Malformed JSON makes Gson throw, and the catch below rethrows it.
     */
    public static Metadata fromJson(String jsonStr) throws IBAVException{
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, new TypeToken<Metadata>(){}.getType());
         } catch (Exception e) {
            // Code 0 and the null arguments mean no status or response detail is passed on, only
            // the message and the cause.
            throw new IBAVException("Unable to generate Metadata object from Json String.", e, 0, null, null);
         }
     }

    public String toJson() throws IBAVException{
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
         } catch (Exception e) {
            throw new IBAVException("Unable to generate Json String.", e, 0, null, null);
         }
    }
}
