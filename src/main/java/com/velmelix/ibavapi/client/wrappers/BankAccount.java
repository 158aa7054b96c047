package com.velmelix.ibavapi.client.wrappers;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.velmelix.ibavapi.client.AppLogger;
import com.velmelix.ibavapi.client.IBAVException;
import com.velmelix.ibavapi.client.LogUtil;
import com.velmelix.ibavapi.internal.handlers.BasicinstantVerifyBankAccountHandler;
import com.velmelix.ibavapi.internal.handlers.ExtendedinstantVerifyBankAccountHandler;

import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

/**
 * Model used both to build a verification request and to hold the handler's result. The with- and
 * verifiedBy methods mutate this instance and return it for chaining.
 */
public class BankAccount extends Base {



	private static final AppLogger LOG = LogUtil.getLogger(BankAccount.class);


	@SerializedName("account_number")
	private String accountNumber;
	@Expose
	@SerializedName("routing_number")
	private String routingNumber;
	@Expose
	@SerializedName("rule_set")
	private String ruleSet;
	@Expose
	@SerializedName("metadata")
	private Metadata metadata;
	@Expose
	@SerializedName("recommended_decision")
	private String recommendedDecision;
	@Expose
	@SerializedName("risk_level")
	private Integer riskLevel;
	@Expose
	@SerializedName("first_name_match")
	private String firstNameMatch;
	@Expose
	@SerializedName("last_name_match")
	private String lastNameMatch;
	@Expose
	@SerializedName("additional_data")
	private Map<String, String> additionalData;
	@Expose
	@SerializedName("first_name")
	private String firstName;
    @Expose
	@SerializedName("last_name")
	private String lastName;

    /**
	 * 
	 * The number or reference that a customer uses to identify the funding account. 
	 * 
	 * @return accountNumber
     */
    @ApiModelProperty(example = "1001001234", value = "The number or reference that a customer uses to identify the funding account.")
	public String getAccountNumber() {
		return accountNumber;
	}
	
	/**
	 * 
	 * The Routing number for the bank account. 
	 * 
	 * @return routingNumber
     */
    @ApiModelProperty(example = "1.2345678E7", value = "The Routing number for the bank account.")
	public String getRoutingNumber() {
		return routingNumber;
	}
	
	/**
	 * 
	 * The identifier of the rule set to be used for the bank account validation. 
	 * 
	 * @return ruleSet
     */
    @ApiModelProperty(example = "G1", value = "The identifier of the rule set to be used for the bank account validation.")
	public String getRuleSet() {
		return ruleSet;
	}
	
	/**
	 * 
	 * 
	 * 
	 * @return metadata
     */
    @ApiModelProperty(value = "")
	public Metadata getMetadata() {
		return metadata;
	}
	
	/**
	 * 
	 * Refer to the codes below: 
     *   <table>
  		<tr>
    		<th scope="col">Value</td>
    		<th scope="col">Description</td>
  		</tr>
  		<tr>
    		<td>accept</td>
    		<td>Accept the funding source</td>
  		</tr>
  		<tr>
    		<td>decline</td>
    		<td>Decline the funding source</td>
  		</tr>
     </table> 
	 * 
	 * @return recommendedDecision
     */
    @ApiModelProperty(example = "decline", value = "Refer to the codes below: "
    		+ " <table>"
    		+ "   <tr>"
    		+ "     <th scope=\"col\">Value</td>"
    		+ "     <th scope=\"col\">Description</td>"
    		+ "   </tr>"
    		+ "   <tr>"
    		+ "     <td>accept</td>"
    		+ "     <td>Accept the funding source</td>"
    		+ "   </tr>"
    		+ "   <tr>"
    		+ "     <td>decline</td>"
    		+ "     <td>Decline the funding source</td>"
    		+ "   </tr>"
    		+ " </table> ")
	public String getRecommendedDecision() {
		return recommendedDecision;
	}

	/**
	 * 
	 * Risk Level value. In general this is multiples of 100, but not guaranted. Treat it as simple number and assess. We have possible risk levels configurable in BVS Config UI per bvs_rule_set_key. If not configured, it would make use of default risk level configured in the system.
	 * 
	 * @return riskLevel
     */
    @ApiModelProperty(value = "Risk Level value. In general this is multiples of 100, but not guaranted. Treat it as simple number and assess. We have possible risk levels configurable in BVS Config UI per bvs_rule_set_key. If not configured, it would make use of default risk level configured in the system.")
	public Integer getRiskLevel() {
		return riskLevel;
	}
	
	/**
	 * 
	 * Indicates the match for the first name.
	 * 
	 * Possible Values are :
     *   <table>
  		<tr>
    		<th scope="col">Value</td>
    		<th scope="col">Description</td>
  		</tr>
  		<tr>
    		<td>yes</td>
    		<td>First name is matched</td>
  		</tr>
  		<tr>
    		<td>no</td>
    		<td>First name is not matched</td>
  		</tr> 
  		<tr>
    		<td>unknown</td>
    		<td>First name match is unknown</td>
  		</tr> 
     </table> 
	 * 
	 * @return firstNameMatch
     */
    @ApiModelProperty(value = "Indicates the match for the first name. "
    		+ "Possible Values are : "
    		+ " <table>"
    		+ "   <tr>"
    		+ "     <th scope=\"col\">Value</td>"
    		+ "     <th scope=\"col\">Description</td>"
    		+ "   </tr>"
    		+ "   <tr>"
    		+ "     <td>yes</td>"
    		+ "     <td>First name is matched</td>"
    		+ "   </tr>"
    		+ "   <tr>"
    		+ "     <td>no</td>"
    		+ "     <td>First name is not matched</td>"
    		+ "   </tr>"
    		+ "   <tr>"
    		+ "     <td>unknown</td>"
    		+ "     <td>First name match is unknown</td>"
    		+ "   </tr>"
    		+ " </table> ")
	public String getFirstNameMatch() {
		return firstNameMatch;
	}
	
	/**
	 * 
	 * Indicates the match for the last name.
	 * 
	 * Possible Values are :
     *   <table>
  		<tr>
    		<th scope="col">Value</td>
    		<th scope="col">Description</td>
  		</tr>
  		<tr>
    		<td>yes</td>
    		<td>Last name is matched</td>
  		</tr>
  		<tr>
    		<td>no</td>
    		<td>Last name is not matched</td>
  		</tr> 
  		<tr>
    		<td>unknown</td>
    		<td>Last name match is unknown</td>
  		</tr> 
     </table> 
	 * 
	 * @return lastNameMatch
     */
    @ApiModelProperty(value = "Indicates the match for the last name. "
    		+ "Possible Values are : "
    		+ " <table>"
    		+ "   <tr>"
    		+ "     <th scope=\"col\">Value</td>"
    		+ "     <th scope=\"col\">Description</td>"
    		+ "   </tr>"
    		+ "   <tr>"
    		+ "     <td>yes</td>"
    		+ "     <td>Last name is matched</td>"
    		+ "   </tr>"
    		+ "   <tr>"
    		+ "     <td>no</td>"
    		+ "     <td>Last name is not matched</td>"
    		+ "   </tr>"
    		+ "   <tr>"
    		+ "     <td>unknown</td>"
    		+ "     <td>Last name match is unknown</td>"
    		+ "   </tr>"
    		+ " </table> ")
	public String getLastNameMatch() {
		return lastNameMatch;
	}
	
	/**
	 * 
	 * This contains additional information on the bank account validation, including those returned by the underlying provider, as a list of key-value pairs. The list of additional data being returned now are: 
     *   <table>
  		<tr>
    		<th scope="col">Value</td>
    		<th scope="col">Description</td>
  		</tr>
  		<tr>
    		<td>provider_reason_code</td>
    		<td>The reason code returned by the underlying provider. Please refer to the Provider Reason Code (href) section to get the list of reason codes.</td>
  		</tr>
  		<tr>
    		<td>notify_consumer</td>
    		<td>Indicates if the consumer could contact the provider. Possible values are yes/no</td>
  		</tr>
  		<tr>
    		<td>notify_consumer_text</td>
    		<td>The text message to be displayed to the consumer if the notify_consumer is returned as yes.</td>
  		</tr>
     </table> 
	 * 
	 * @return additionalData
     */
    @ApiModelProperty(example = "{\"notify_consumer\":\"no\"}", value = "This contains additional information on the bank account validation, including those returned by the underlying provider, as a list of key-value pairs."
    		+ " The list of additional data being returned now are: "
    		+ "    <table>"
    		+ "    <tr>"
    		+ "      <th scope=\"col\">Value</td>"
    		+ "      <th scope=\"col\">Description</td>"
    		+ "    </tr>"
    		+ "    <tr>"
    		+ "      <td>provider_reason_code</td>"
    		+ "      <td>The reason code returned by the underlying provider. Please refer to the Provider Reason Code (href) section to get the list of reason codes.</td>"
    		+ "    </tr>"
    		+ "    <tr>"
    		+ "      <td>notify_consumer</td>"
    		+ "      <td>Indicates if the consumer could contact the provider. Possible values are yes/no</td>"
    		+ "    </tr>"
    		+ "    <tr>"
    		+ "      <td>notify_consumer_text</td>"
    		+ "      <td>The text message to be displayed to the consumer if the notify_consumer is returned as yes.</td>"
    		+ "    </tr>"
    		+ "  </table> ")
	public Map<String, String> getAdditionalData() {
		return additionalData;
	}
	
	/**
	 * 
	 * The first name of the customer. 
	 * 
	 * @return firstName
     */
    @ApiModelProperty(example = "Michael", value = "The first name of the customer.")
	public String getFirstName() {
		return firstName;
	}
	
	/**
	 * 
	 * The last name of the customer. 
	 * 
	 * @return lastName
     */
    @ApiModelProperty(example = "Smith", value = "The last name of the customer.")
	public String getLastName() {
		return lastName;
	}

	/**
	 * Gson uses this no-argument constructor when parsing, so baseMap's initializer runs and
	 * baseMap is non-null on parsed objects.
	 */
	public BankAccount() {
		super();


	}

	/**
	 * Account and routing numbers can only be set here or through fromJson; there are no setters.
	 */
	public BankAccount(String accountNumber, String routingNumber) {
		super();

		this.accountNumber = accountNumber;
		this.routingNumber = routingNumber;

	}

	public BankAccount withRuleSet(String ruleSet) {
		this.ruleSet = ruleSet;
		return this;
	}

	public BankAccount withMetadata(Metadata metadata) {
		this.metadata = metadata;
		return this;
	}
	
	public BankAccount withName(String firstName, String lastName) {
		this.firstName = firstName;
		this.lastName = lastName;
		return this;
	}

	/**
	 * Overridden only to narrow the return type, so chaining keeps a BankAccount.
	 */
	@Override
	public BankAccount forClient(String clientKey) {
		super.forClient(clientKey);
		return this;
	}

	/**
	 * Stored in baseMap under "requestor" and "requestorType"; a later call overwrites both.
	 */
	public BankAccount verifiedBy(String requestor, String requestorType) {
		super.requestedBy(requestor, requestorType);
		return this;
	}
	
	/**
	 * withContext runs first. It validates liveMode and fills baseMap before any handler exists,
	 * so a bad liveMode fails before a request is attempted. Passing no endpoint means a sandbox
	 * call uses the default sandbox URL. An IBAVException is rethrown as-is to keep its status
	 * code and parsed error body. Any other exception, including a null invocationContext, is
	 * wrapped with status 0 and no headers or body.
	 */
	public BankAccount basicInstantBankAccountVerify(InvocationContext invocationContext,String liveMode) throws IBAVException{
		try {
			this.withContext(invocationContext, liveMode, null);
			BasicinstantVerifyBankAccountHandler basicinstantVerifyBankAccountHandler = new BasicinstantVerifyBankAccountHandler();
			return basicinstantVerifyBankAccountHandler.process(this,super.baseMap);
		}catch(IBAVException e){
			throw e;
		} catch (Exception e) {
			throw new IBAVException(e.getMessage(), e, 0, null, null);
		}
	}

	/**
	 * In sandbox mode apiEndPoint replaces the default URL. In live mode it is ignored.
	 */
	public BankAccount basicInstantBankAccountVerify(InvocationContext invocationContext,String liveMode,String apiEndPoint) throws IBAVException{
		try {
			this.withContext(invocationContext, liveMode, apiEndPoint);
			BasicinstantVerifyBankAccountHandler basicinstantVerifyBankAccountHandler = new BasicinstantVerifyBankAccountHandler();
			return basicinstantVerifyBankAccountHandler.process(this,super.baseMap);
		}catch(IBAVException e){
			
			throw e;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new IBAVException(e.getMessage(), e, 0, null, null);
		}
	}
	
	/**
	 * Same flow as the basic call, but routed to the extended handler.
	 */
	public BankAccount extendedInstantBankAccountVerify(InvocationContext invocationContext,String liveMode) throws IBAVException{
		try {
			this.withContext(invocationContext, liveMode, null);
			ExtendedinstantVerifyBankAccountHandler extendedinstantVerifyBankAccountHandler = new ExtendedinstantVerifyBankAccountHandler();
			return extendedinstantVerifyBankAccountHandler.process(this,super.baseMap);
		}catch(IBAVException e){
			throw e;
		} catch (Exception e) {
			throw new IBAVException(e.getMessage(), e, 0, null, null);
		}
	}

	public BankAccount extendedInstantBankAccountVerify(InvocationContext invocationContext,String liveMode,String apiEndPoint) throws IBAVException{
		try {
			this.withContext(invocationContext, liveMode, apiEndPoint);
			ExtendedinstantVerifyBankAccountHandler extendedinstantVerifyBankAccountHandler = new ExtendedinstantVerifyBankAccountHandler();
			return extendedinstantVerifyBankAccountHandler.process(this,super.baseMap);
		}catch(IBAVException e){
			throw e;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new IBAVException(e.getMessage(), e, 0, null, null);
		}
	}

    /**
     * Returns null, not an exception, for null or empty JSON. Malformed JSON becomes an
     * IBAVException with status 0.
     */
    public static BankAccount fromJson(String json) throws IBAVException {
		try {
			Gson gson = new Gson();
			return gson.fromJson(json, new TypeToken<BankAccount>() {
		    }.getType());
		
		}
		catch (Exception e) {
			throw new IBAVException("Unable to generate BankAccount object from Json String.", e, 0, null, null);
		}
	}

	public String toJson() throws IBAVException {
	try {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	catch (Exception e) {
		throw new IBAVException("Unable to generate Json String.", e, 0, null, null);
		}
	}
	

}
