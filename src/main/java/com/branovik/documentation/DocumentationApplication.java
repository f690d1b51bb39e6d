/*
 * Boots the archiving service as a Spring Boot application that scans components under
 * com.branovik, registers MyBatis mappers from two dao packages and enables Feign clients from the
 * base feign package.
 */
package com.branovik.documentation;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * 描述:数据归档服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.branovik")
@MapperScan({"com.branovik.documentation.dao", "com.branovik.base.dao"})
@EnableFeignClients(basePackages = "com.branovik.base.feign")
public class DocumentationApplication {

	public static void main(String[] args) {
		SpringApplication.run(DocumentationApplication.class, args);
	}
}
