/*
 * MyBatis-Plus entity for one row of bpm_documentation_config, holding the settings for data
 * archiving: a data source key, whether the job runs automatically and with what config, whether
 * data is deleted, an optional row limit, the job name and the tenant. Each field is bound to a
 * column through @TableField and to a JSON key through @JsonProperty, so one object serves both
 * the database mapping and request or response bodies. The flag fields are plain strings, not
 * booleans or enums, and no method here validates or converts them.
 */
package com.branovik.documentation.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.entity.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 *  数据归档配置
 * PO实体
 * </p>
 *
 */
@ApiModel(value="BpmDocumentationConfig对象", description="数据归档配置表")
@TableName("bpm_documentation_config")
public class DocumentationConfig extends BaseModel<DocumentationConfig> {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

	/**
     * 主键ID
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
	@JsonProperty("id")
    private String id;


	/**
     * 数据源key
     */
    @ApiModelProperty(value = "数据源key")
    @TableField("DATA_KEY_")
	@JsonProperty("dataKey")
    private String dataKey;

	/**
     * 是否自动执行，1自动执行，2不自动执行
     */
    @ApiModelProperty(value = "是否自动执行，1自动执行，2不自动执行")
    @TableField("AUTORUN_")
	@JsonProperty("autorun")
    private String autorun;

	/**
     * 自动执行配置
     */
    @ApiModelProperty(value = "自动执行配置")
    @TableField("AUTORUN_CONFIG_")
	@JsonProperty("autorunConfig")
    private String autorunConfig;

	/**
     * 是否删除数据，1删除数据，2不删除数据
     */
    @ApiModelProperty(value = "是否删除数据，1删除数据，2不删除数据")
    @TableField("DELETE_DATA_")
	@JsonProperty("deleteData")
    private String deleteData;

	/**
     * 是否限制数据，1限制数量，2不限制数量
     */
    @ApiModelProperty(value = "是否限制数据，1限制数量，2不限制数量")
    @TableField("LIMIT_")
	@JsonProperty("limit")
    private String limit;

	/**
     * 限制数量
     */
    @ApiModelProperty(value = "限制数量")
    @TableField("LIMIT_NUMBER_")
	@JsonProperty("limitNumber")
    private String limitNumber;

	/**
     * 修改人
     */
    @ApiModelProperty(value = "修改人")
    @TableField("UPDATE_BY_")
	@JsonProperty("updateBy")
    private String updateBy;

	/**
     * 修改时间
     */
    @ApiModelProperty(value = "修改时间")
    @TableField("UPDATE_TIME_")
	@JsonProperty("updateTime")
    private LocalDateTime updateTime;


	/**
     * 任务名称
     */
    @ApiModelProperty(value = "任务名称")
    @TableField("JOB_NAME_")
	@JsonProperty("jobName")
    private String jobName;


	/**
     * 同步时间
     */
    @ApiModelProperty(value = "同步时间")
    @TableField("BEFORE_MONTH_")
	@JsonProperty("beforeMonth")
    private String beforeMonth;

	/**
     * 租户id
     */
    @TableField("TENANT_ID_")
	@JsonProperty("tenantId")
    private String tenantId;

    /**
     * Value of BEFORE_MONTH_, returned as stored text; nothing here parses or range-checks it.
     */
    public String getBeforeMonth() {
        return beforeMonth;
    }

    public void setBeforeMonth(String beforeMonth){
        this.beforeMonth=beforeMonth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id){
        this.id=id;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey){
        this.dataKey=dataKey;
    }

    /**
     * Flag read as text: "1" means run automatically and "2" means not, so callers compare with
     * "1".equals(getAutorun()), which also copes with a null value.
     */
    public String getAutorun() {
        return autorun;
    }

    public void setAutorun(String autorun){
        this.autorun=autorun;
    }

    public String getAutorunConfig() {
        return autorunConfig;
    }

    public void setAutorunConfig(String autorunConfig){
        this.autorunConfig=autorunConfig;
    }

    /**
     * "1" means delete the data and "2" keep it; any other value, including null, matches neither.
     */
    public String getDeleteData() {
        return deleteData;
    }

    public void setDeleteData(String deleteData){
        this.deleteData=deleteData;
    }

    /**
     * "1" turns the row limit on and "2" off, using the same string convention as the other flags.
     */
    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit){
        this.limit=limit;
    }

    /**
     * Kept as text, so a caller parses it before use: Integer.parseInt("500") gives 500, while
     * null or "abc" throws NumberFormatException.
     */
    public String getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(String limitNumber){
        this.limitNumber=limitNumber;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy){
        this.updateBy=updateBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime){
        this.updateTime=updateTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId){
        this.tenantId=tenantId;
    }


    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName){
        this.jobName=jobName;
    }

    /**
     * Returns id as the primary key value for the MyBatis-Plus record operations inherited through
     * BaseModel; id stays null until set or filled by ASSIGN_ID on insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Prints id through tenantId; jobName and beforeMonth do not appear in the output.
     */
    @Override
    public String toString() {
        return "DocumentationConfig{" +
            "id=" + id +
            ", dataKey=" + dataKey +
            ", autorun=" + autorun +
            ", autorunConfig=" + autorunConfig +
            ", deleteData=" + deleteData +
            ", limit=" + limit +
            ", limitNumber=" + limitNumber +
            ", updateBy=" + updateBy +
            ", updateTime=" + updateTime +
            ", tenantId=" + tenantId +
        "}";
    }
}
