/*
 * Finds service implementations at startup and hands out cached instances of them. init builds one
 * shared instance, which reads the app's dex entries and maps each ServiceRegistration
 * annotation's API class to an implementation class name. getService first checks a soft-reference
 * cache keyed by the API class name. On a miss it instantiates the mapped class by reflection and
 * caches it. Every static method here reads instance, so init must run before any of them.
 */
package com.elsazo.service;

import android.content.Context;
import android.text.TextUtils;

import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务提供类
 */

@SuppressWarnings(value = "unchecked")
public class ServiceManager {

	/**
	 * 本类实例
	 */
	public volatile static ServiceManager instance;

	/**
	 * 服务类与实现类 目录
	 */
	@SuppressWarnings("rawtypes")
	public Map<Class, String> serviceClassPaths = new HashMap<>();

	/**
	 * 服务缓存
	 */
	public Map<String, SoftReference<ServiceDescriptor>> serviceCache = new HashMap<>();

	/**
	 * 构造函数
	 *
	 * @param context
	 *            应用上下文
	 * @param path
	 *            扫描的服务实现类声明包
	 */
	public ServiceManager(final Context context, final String path) {
		scanServices(context, path);
	}

	/**
	 * 初始化服务管理类
	 *
	 * @param context
	 *            应用上文
	 * @param path
	 *            服务包路径
	 */
	public static synchronized void init(final Context context, final String path) {
		// Only the first init call scans; later calls with a different context or path are
		// ignored.
		if (null == instance) {
			synchronized (ServiceManager.class) {
				if (null == instance) {
					instance = new ServiceManager(context, path);
				}
			}
		}
	}

	/**
	 * 获取服务实例
	 *
	 * @param serviceClass
	 *            服务类Class
	 * @return 获取服务类实例
	 */
	public static <T extends ServiceDescriptor> T getService(final Class<T> serviceClass) {
		if (null == instance) {
			throw new RuntimeException("call initServiceMap first");
		}

		// 先从缓存中获取实例
		ServiceDescriptor service = instance.getCachedService(serviceClass.getName());
		if (null != service) {
			return (T) service;
		}

		// 缓存中没有 创建实例
		final String className = instance.serviceClassPaths.get(serviceClass);
		// An API class with no mapping, or one mapped to an empty name, skips creation and reaches
		// the exception below.
		if (!TextUtils.isEmpty(className)) {
			try {
				Class<?> clazz = Class.forName(className);
				// newInstance needs an accessible no-argument constructor. A missing class, a
				// failed constructor or a class that is not a ServiceDescriptor is caught and
				// printed, leaving service null.
				service = (ServiceDescriptor) clazz.newInstance();

				// 加入到缓存
				instance.serviceCache.put(serviceClass.getName(), new SoftReference<>(service));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (null == service) {
			// If there was no mapping, className is null and the message reads null service not
			// find.
			throw new RuntimeException(String.format("%s service not find", className));
		}

		return (T) service;
	}

	/**
	 * 注册服务 类/实现
	 *
	 * @param serviceClass
	 *            服务类Class
	 * @param className
	 *            服务实现类
	 */
	@SuppressWarnings("rawtypes")
	public static <T extends ServiceDescriptor> void register(final Class<T> serviceClass,
			final String className) {
		// Overwrites any scanned mapping for this API but leaves the cache alone, so an instance
		// already cached keeps being returned until evictService or clearCache runs.
		instance.serviceClassPaths.put(serviceClass, className);
	}

	/**
	 * 清除所有 服务类缓存
	 */
	public static void clearCache() {
		if (null == instance) {
			throw new RuntimeException("call initServiceMap first");
		}

		if (!instance.serviceCache.isEmpty()) {
			instance.serviceCache.clear();
		}
	}

	/**
	 * 清除服务类缓存
	 * 
	 * @param serviceClass
	 *            服务接口类
	 */
	@SuppressWarnings("rawtypes")
	public static void evictService(final Class serviceClass) {
		if (null == instance) {
			throw new RuntimeException("call initServiceMap first");
		}

		if (instance.serviceCache.containsKey(serviceClass.getName())) {
			// Stores null rather than removing the key; getCachedService treats a null reference
			// as a miss, so the next getService call builds a new instance.
			instance.serviceCache.put(serviceClass.getName(), null);
		}
	}

	/**
	 * 获取指定类的 服务缓存
	 */
	@SuppressWarnings("rawtypes")
	public final ServiceDescriptor getCachedService(final String className) {
		ServiceDescriptor service = null;

		final SoftReference reference = serviceCache.get(className);
		if (null != reference) {
			service = (ServiceDescriptor) reference.get();
		}

		return service;
	}

	/**
	 * 扫描所有service
	 *
	 * @param context
	 *            应用上下文
	 * @param path
	 *            服务所在包路径
	 */
	@SuppressWarnings("rawtypes")
	public final void scanServices(final Context context, final String path) {
		DexFile dexFile = null;
		try {
			// Reads class names from the app's package code path, so only classes listed there are
			// scanned.
			dexFile = new DexFile(context.getPackageCodePath());

			ServiceRegistration serviceAnnotation = null;
			for (final Enumeration<String> entries = dexFile.entries(); entries.hasMoreElements(); ) {
				final String klass = entries.nextElement();
				// A plain string prefix test: a path of com.a also matches classes in com.ab.
				if (klass.startsWith(path)) {
					try {
						// 扫描
						final Class classLobby = Class.forName(klass);
						serviceAnnotation = (ServiceRegistration) classLobby.getAnnotation(
								ServiceRegistration.class);

						// 注册服务实现类
						if (null != serviceAnnotation) {
							// If two classes register the same API, the one enumerated later
							// replaces the earlier mapping.
							serviceClassPaths.put(serviceAnnotation.serviceApi(), serviceAnnotation.servicePath());
						}
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
