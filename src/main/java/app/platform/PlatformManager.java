/*
 * Sets up and runs a platform. initialize builds a PlatformContext holding a service map, a
 * persisted device UUID and descriptor, the device-info and hash databases, and services parsed
 * from the app's XML meta-data, then fills the maps of outbound channel factories and channel
 * consumers. getService and hasService check the context's map before the options' map. start and
 * stop share a static counter, so nested calls start everything only on the first start and stop
 * it only on the matching last stop. initialize must run before start, because start uses the
 * context and both maps that initialize creates.
 */
package app.platform;

import app.android.AndroidPlatformManager;
import app.device.DeviceInfoListener;
import app.device.DeviceInfoModule;
import app.device.DeviceInfoStore;
import app.network.NetworkService;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.appcompat.widget.v1_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.registry.ServiceRegistry;
import app.extension.ExtensionRegistry;

import app.log.Logger;
import app.log.LogHandler;

import app.channel.CacheChannel;
import app.channel.ChannelConsumer;
import app.channel.ChannelExtension;
import app.channel.ChannelFactory;

import app.memory.MemoryChannel;
import app.system.SystemChannel;
import app.service.ServiceChannel;
import app.intent.IntentExtras;
import db.hash.HashServicesDatabase;
import app.model.DeviceCapabilities;
import app.model.DeviceDescriptor;
import app.model.DeviceRecord;
import app.model.RouteInfo;
import app.exception.ServiceNotFoundException;

public abstract class PlatformManager {

	/**
	 * Static; getInstance reads it under the class lock, not the instance lock that start, stop
	 * and getService hold.
	 */
	public static AndroidPlatformManager instance;
	public PlatformOptions options;
	public PlatformContext context;
	public NetworkService lifecycle;
	/**
	 * Static, so one count is shared by every PlatformManager in the process; start increments it
	 * and stop decrements it.
	 */
	public static final AtomicInteger startCounter = new AtomicInteger();
	
	/** Channel factories keyed by channel id. */
	public ConcurrentHashMap<String, ChannelFactory> outboundChannels;
	/**
	 * Consumers keyed by channel id, filled by initialize and queried by getExternalChannel; start
	 * and stop walk every entry.
	 */
	public ConcurrentHashMap<String, ChannelConsumer> consumers;
	
	public static synchronized PlatformManager getInstance() {
		return instance;
	}

	
	public abstract ChannelFactory createChannelFactory(RouteInfo ri,String channelType);
	/**
	 * Sets the log handler for the platform.
	 * @param handler the handler to set for platform
	 */
	public abstract void setLogHandler(LogHandler handler);
	
	/**
	 * Replaces the global Logger handler, so every later log line, from any class, goes to an
	 * AndroidLogHandler built on the app context.
	 */
	public void initialize(PlatformOptions options) 
	{
		this.options = options;
		// a registered platform extension is rejected
		Iterator platformExtensions = ServiceRegistry.extensions.getExtensions(PlatformExtension.class).iterator();
		if (platformExtensions.hasNext()) {
			platformExtensions.next().getClass();
			throw new ClassCastException();
		}
		PlatformContext context = new PlatformContext();
		context.serviceParser = null;
		
		android.content.Context a_ctx = options.contextProvider.context;
		context.appContext = a_ctx;
		AndroidLogHandler logHandler = new AndroidLogHandler(a_ctx);
		Logger.handler = logHandler;
		Logger.info("WPLOG", "New log handler set is :" + String.valueOf(logHandler), null);
		
		context.services = new HashMap<>();
		context.services.put(
				ServiceModule.class, new ServiceModule(context));
		context.services.put(
				DeviceInfoModule.class, new DeviceInfoModule());
		
		boolean isNew = false;
		final String THISCLASS = "GenericAndroidPlatform";
		Logger.info(THISCLASS, "Initializing.",null);
		
		// Get a UUID for the current device 
		SharedPreferences settings = context.appContext.
				getSharedPreferences(
						"WhisperLinkUUIDFile", 
						 	android.content.Context.MODE_PRIVATE);
		// A UUID is generated only when the private preferences hold none, so later launches reuse
		// the stored value and isNew stays false.
		String uuid = settings.getString("uuid",null);
		if (uuid == null)
		{
			isNew = true;
			android.content.Context context1 = context.appContext;
			// The seed mixes a random UUID with the package name, so two apps on one device get
			// different ids.
			String seed = UUID.randomUUID().toString() + context1.getPackageName();
			Logger.debug("DeviceIds", seed+"", null);
			MessageDigest digest = null;
			try {
				digest = MessageDigest.getInstance("");
			} catch (NoSuchAlgorithmException e) {
				Logger.error("DeviceIds", "MessageDigst not found",e);
			}
			digest.update(seed.getBytes(), 0, seed.length());
			byte[] bytesData = digest.digest();
			String deviceUUIDImpl = new String();
			// Each digest byte becomes exactly two hex digits: 10 is padded to 0a and 255 gives
			// ff, then the whole string is uppercased, so 0a becomes 0A.
			for (int n=0; n<bytesData.length; n++) {
				int value = bytesData[n] & 0xff;
				if (value <= 15)
					deviceUUIDImpl += "0";
				deviceUUIDImpl += Integer.toHexString(value);
			}
			uuid = deviceUUIDImpl.toUpperCase(Locale.US);

			Logger.debug("DeviceIds", "-------------DeviceID Generated------------:"+uuid, null);
			Logger.debug("DeviceIds", "DeviceUUID to return :"+uuid, null);
			
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("uuid", uuid);
			// commit writes synchronously, so the id is stored before the device record is built
			// from it.
			editor.commit();
		}
		
		Logger.info(THISCLASS, "setupLocalDevice() UUID="+uuid+" isNew="+isNew, null);
		DeviceRecord rr = new DeviceRecord();
		rr.name = "";
		rr.uuid = uuid;
		rr.type = 0;
		rr.issetVector[0] = true;
		context.localDevice = rr;
		rr.properties = new HashMap<>();

		String manufacturer = android.os.Build.MANUFACTURER;
		String model        = android.os.Build.MODEL;
		String osVersion    = android.os.Build.VERSION.RELEASE;
		String buildVersion = android.os.Build.VERSION.INCREMENTAL;
		
		//Target device descriptor
		final String deviceDescType = "Computer";
		DeviceDescriptor targetDeviceDesc = new DeviceDescriptor();
		targetDeviceDesc.type = deviceDescType;
		targetDeviceDesc.os = "Android";
		targetDeviceDesc.manufacturer = manufacturer;
		targetDeviceDesc.model = model;
		targetDeviceDesc.osVersion = osVersion;
		targetDeviceDesc.buildVersion = buildVersion;
		
		DeviceCapabilities targetDeviceCapabilities = new DeviceCapabilities();
		targetDeviceDesc.capabilities = targetDeviceCapabilities;
		targetDeviceCapabilities.version = 1;
		targetDeviceCapabilities.issetVector[0] = true;
		
		//get the local device and set its descriptor
		DeviceRecord localDevice = context.localDevice;
		localDevice.descriptor = targetDeviceDesc;
		{
			// One store object is registered under both DeviceInfoStore and DeviceInfoListener, so
			// a lookup by either class returns the same instance.
			DeviceInfoStore store = new DeviceInfoStore(context.appContext,localDevice);
			context.deviceInfoStore=store;
			context.services.put(DeviceInfoStore.class, store);
			context.services.put(DeviceInfoStore.class, context.deviceInfoStore);
			context.services.put(DeviceInfoListener.class, context.deviceInfoStore);
		}
		context.services.put(PlatformContext.class, context);


		// The device-info database is opened here during initialize, not later in start.
		context.deviceInfoStore.database.open();	

		Object hashDbLock = HashServicesDatabase.sharedLock;
		final String a_DbName = "hashservices.db"; 
		context.hashServicesDb = new HashServicesDatabase(
				context.appContext,a_DbName, null, 1);

		// Services
		IntentExtras parserExtras = new IntentExtras(18);
		v1_2 ds = new v1_2(context.appContext, parserExtras);
		context.serviceParser = ds;
		try
		{
			final PackageManager manager = context.appContext.getPackageManager();
			final ApplicationInfo info = manager.getApplicationInfo(
					context.appContext.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none; without that key no services are
			// parsed and only an info line is logged.
			if(info.metaData!=null && info.metaData.containsKey("whisperplay"))
			{
				// The meta-data value is read as an XML resource id and opened from the app's own
				// resources.
				final Resources resources = manager.getResourcesForApplication(info);
				// first get the "meta-data" (ie:  @xml/)
				final XmlResourceParser parser = resources.getXml(
						info.metaData.getInt("whisperplay"));
				
				
				final String packageName = info.packageName;
				context.serviceParser.a(parser, packageName);
				Logger.debug(THISCLASS, "Found "+
						((LinkedList) context.serviceParser.b).size()+
						" services, and " +
						((LinkedList) context.serviceParser.c).size()+
						" dial services in "+info.packageName +" xml", null);
			}
			else
			{
				Logger.info(THISCLASS, "No Whisperplay XML, will not be hosting any services", null);
			}
		}
		catch (Exception e) 
		{
			// Any failure here, including getApplicationInfo not finding the package, is only
			// logged; initialize still goes on to set up the channels.
			Logger.error(THISCLASS,
					"Error parsing Application XML file. No services will be hosted",e);
		}
		
		Logger.info(THISCLASS, "Initialized.", null);
	    // The context is published only now, after its service map and parser are filled in; until
	    // then getService and hasService consult only options.
	    this.context = context;

		// Outbound channel factories
		ConcurrentHashMap<String, ChannelFactory> outboundChannels = 
				new ConcurrentHashMap<String, ChannelFactory>();
	    // Two built-in factories are keyed "cache" and "memory".
	    outboundChannels.put("cache", new CacheChannel());
	    Logger.info("PlatformOptionsImpl", "Added memory channel as internal channel",null);
	    outboundChannels.put("memory", new MemoryChannel());
	    ExtensionRegistry registry = ServiceRegistry.extensions;
	    // a registered channel extension is rejected
	    Iterator factoryExtensions = registry.getExtensions(ChannelExtension.class).iterator();
	    if (factoryExtensions.hasNext())
	    {
	      factoryExtensions.next().getClass();
	      throw new ClassCastException();
	    }
	    this.outboundChannels = outboundChannels;

	    // Channel consumers
	    ConcurrentHashMap<String,ChannelConsumer> consumers = 
	    										new ConcurrentHashMap<String,ChannelConsumer>();
	    ServiceRegistry.register(consumers, new ServiceChannel(options.appContext, new IntentExtras(17)));
	    ServiceRegistry.register(consumers, new SystemChannel());
	    Iterator consumerExtensions = registry.getExtensions(ChannelExtension.class).iterator();
	    if (consumerExtensions.hasNext())
	    {
	      consumerExtensions.next().getClass();
	      throw new ClassCastException();
	    }
	    // The consumer map is stored in the field only after both built-in consumers are
	    // registered and the extension check has passed.
	    this.consumers =consumers;
	}
	
	
	public final String getAppPackage() {
		
		final android.content.Context applicationContext = context.appContext;
		// Returns an empty string, not null, when no app context was set.
		return applicationContext!=null?applicationContext.getPackageName():"";
	}
	public final ChannelConsumer getExternalChannel(String channelID)
	{
		// An id that Logger.isEmpty flags gets a warning and null; any other unknown id also
		// yields null, from the map lookup.
		if(Logger.isEmpty(channelID))
		{
			Logger.warn("PlatformManager", "Input channel id is null, "
		        		+ "can't query external channel", null);
	        return null;
	    }

	    return consumers.get(channelID);
	}
	/**
	 * Looks up a service in the platform context first, then in the options;
	 * throws if neither has it.
	 */
	public final synchronized 
		<T extends PlatformService> T getService(Class<T> serviceInterface) {
		// A class present in both maps resolves to the context's entry; the cast is unchecked, so
		// a wrongly typed entry fails only where the caller uses the result.
		if (context != null && context.services.containsKey(serviceInterface)){
			return (T) context.services.get(serviceInterface);
		}
		if (options != null && options.services.containsKey(serviceInterface)){
			return (T) options.services.get(serviceInterface);
		} else {
			throw new ServiceNotFoundException();
		}
	}
	public final synchronized 
		boolean hasService(Class<? extends PlatformService> serviceInterface) {
		// Uses the same lookup order as getService, but answers false instead of throwing.
		if (context != null && context.services.containsKey(serviceInterface)) {
			return true;
		} else if (options != null && options.services.containsKey(serviceInterface)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Starts the WPPlatform Manager.
	 * Starts the various modules of the Manager.
	 * 
	 */
	public void start() {
		Logger.info("PlatformManager", "Starting; waiting on platform.waitForStart().", null);
		
		// Use synchronize with this (PlatformManager) object since other functions use the 
		// PlatformManager as a synchronization object
		synchronized (this) {
			// Only the call that raises the counter to 1 starts anything; a second start takes it
			// to 2 and is only logged, so each extra start needs its own stop.
			final int counter = startCounter.incrementAndGet();
			if(counter <= 1)
			{
				Logger.info("PlatformManager", "Starting platform; counter="+counter, null);
				// Services start first, then every factory, then every consumer, and lifecycle
				// last.
				context.startServices();
				
				Logger.debug("PlatformManager", "Starting channel factories.", null);
				for(ChannelFactory factory : outboundChannels.values()) {
					factory.start();
				}
				
				Logger.debug("PlatformManager", "Start; initializing consumer.", null);
				// Consumers
				for(ChannelConsumer consumer : consumers.values()) {
					consumer.start();
				}
				
				lifecycle.start();
				
				Logger.info("PlatformManager", "Started.", null);
			}
			else
			{
				Logger.info("PlatformManager", 
						"Start request ignored; already started, counter="+counter, null);
			}
		}
	}
	 
	public synchronized void stop() {
		Logger.info("PlatformManager", "Stopping.", null);
		
		// Example: after two starts the counter is 2; the first stop brings it to 1 and returns,
		// the second brings it to 0 and shuts everything down.
		final int counter = startCounter.decrementAndGet();
		Logger.info("PlatformManager", "Stopping platform manager, counter="+counter, null);
		if (counter >= 1) {
			Logger.info("PlatformManager", 
					"Stop aborted; other components are using the platform object; counter="+counter, null);
			return;
		}
		if (counter < 0) {
			// A stop with nothing started drops the counter to -1; putting it back to 0 lets the
			// next start still count as the first.
			startCounter.incrementAndGet();
			Logger.info("PlatformManager", "Stop request ignored; already stopped.", null);
			return;
		}
		
		// Teardown runs in the reverse of start order: lifecycle, then consumers, then factories,
		// and the context's services last.
		lifecycle.stop();
		
		for(ChannelConsumer consumer : consumers.values()) {
			consumer.stop();
		}
		for(ChannelFactory factory : outboundChannels.values()) {
			factory.stop();
		}
		
		context.stopServices();
		
		Logger.info("PlatformManager", "Stopped.", null);
	}
	
}
