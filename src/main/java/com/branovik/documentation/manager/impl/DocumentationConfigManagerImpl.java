/*
 * Saves the archive schedule configuration and first aligns the portal's scheduled trigger for the
 * fixed archive job with the record's autorun flag. The trigger is written, read back and toggled
 * through PortalFeignService before saveOrUpdate stores the record.
 */
package com.branovik.documentation.manager.impl;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.branovik.base.feign.PortalFeignService;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.JsonUtil;
import com.branovik.documentation.dao.DocumentationConfigDao;
import com.branovik.documentation.manager.DocumentationConfigManager;
import com.branovik.documentation.model.DocumentationConfig;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 说明： 数据归档定时 服务实现类
 * </p>
 */
@Service
public class DocumentationConfigManagerImpl extends BaseManagerImpl<DocumentationConfigDao, DocumentationConfig> implements DocumentationConfigManager {

	/**
	 * Remote portal client that owns the scheduler triggers; every trigger read and change in
	 * createOrUpdate goes through it.
	 */
	@Resource
	private PortalFeignService portalFeignService;

	/**
	 * @Title： 详情
	 */
	@Override
	public DocumentationConfig getDetail(String id) {
		return get(id);
	}

	/**
	 * @Title： 创建，修改
	 */
	@Override
	@Transactional
	public void createOrUpdate(DocumentationConfig documentationConfig) {
		// Autorun "1" writes the trigger with the stored autorun config as its description. Any
		// other value, null included, takes the else branch.
		if ("1".equals(documentationConfig.getAutorun())) {
			String autorunConfig = documentationConfig.getAutorunConfig();
			ObjectNode node = JsonUtil.createObjectNode();
			node.put("description", autorunConfig);
			node.put("jobName", "数据归档定时任务");
			node.put("triggerName", "数据归档");
			portalFeignService.saveOrDeleteTrigger(node);
			// Reads back the first trigger of the job after the save, and toggles it only when its
			// state is PAUSED, so a trigger that is already running is left alone.
			ObjectNode nodes = portalFeignService.getTriggersJsonByJob("数据归档定时任务").get(0);
			if (nodes.get("state").asText().equals("PAUSED")) {
				portalFeignService.toggleTriggerRun("数据归档");
			}
		} else {
			List<ObjectNode> jsonByJob = portalFeignService.getTriggersJsonByJob("数据归档定时任务");
			// A trigger is toggled here only when one exists and its state is NORMAL, so a job
			// with no trigger or one already paused is left unchanged.
			if (BeanUtils.isNotEmpty(jsonByJob) && jsonByJob.get(0).get("state").asText().equals("NORMAL")) {
				portalFeignService.toggleTriggerRun("数据归档");
			}
		}
		// The record is saved only after the trigger calls return, so an exception thrown by the
		// portal client leaves the record unsaved.
		saveOrUpdate(documentationConfig);
	}
}
