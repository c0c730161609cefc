package com.elsazo.service;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务注册类注解
 * 
 * @see ServiceDescriptor
 * @see ServiceManager#register(Class, String)
 */


@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ServiceRegistration {

	/**
	 * @return 服务api Class
	 */
	@SuppressWarnings("rawtypes")
	Class serviceApi();

	/**
	 * @return 服务实现类路径
	 */
	String servicePath();
}
