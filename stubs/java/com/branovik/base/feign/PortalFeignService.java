/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.feign;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 描述:门户服务（定时任务触发器）的Feign客户端
 */
@FeignClient(name = "portal", url = "${portal.url}")
public interface PortalFeignService {

	/**
	 * 保存触发器，描述为空时删除
	 */
	@PostMapping("/job/v1/saveOrDeleteTrigger")
	void saveOrDeleteTrigger(@RequestBody ObjectNode trigger);

	/**
	 * 获取任务的触发器
	 */
	@GetMapping("/job/v1/getTriggersJsonByJob")
	List<ObjectNode> getTriggersJsonByJob(@RequestParam("jobName") String jobName);

	/**
	 * 暂停或恢复触发器
	 */
	@PostMapping("/job/v1/toggleTriggerRun")
	void toggleTriggerRun(@RequestParam("triggerName") String triggerName);
}
