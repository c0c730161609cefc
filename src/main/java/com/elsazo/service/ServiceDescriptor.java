package com.elsazo.service;

/**
 * 服务描述符
 */

public interface ServiceDescriptor {
/**
	 * 获取版本号
	 * 
	 * @return 版本号
	 */
	int version();

	/**
	 * 获取服务实现类
	 * 
	 * @return 服务实现类 全路径
	 */
	String serviceClassPath();
}
