package com.baidu.location.d;

import config.DownloadItemInsertionAdapter;
import config.GpsTracker;
import config.HotspotCache;
import config.ListenerRegistry;
import app.config.Locator;
import config.LocationController;
import config.LocationSwitches;
import config.LocationThreads;
import config.PrefsStore;
import config.ScanController;
import config.UpdateContentLengthStatement;
import app.config.UrlHelper;
import net.DeviceInfo;
import app.location.net.LocConfig;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import auth.AuthClient;

import listener.AuthListener;

import provider.SensorController;
import provider.SystemLocationProvider;
import provider.TimeoutTask;

import wifi.WifiScanner;

import com.baidu.location.BDLocation;
import com.baidu.location.Jni;
import com.baidu.location.LocationClientOption;
import com.baidu.location.f;

import stats.SdkStatistics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;

import callback.ServiceCallback;

public class a_2 extends Service implements ServiceCallback {

	public static b_2 f_3;
	public Messenger a = null;

	public Looper b = null;
	public boolean c_3 = true;
	// 2 after start-up, 3 while stopping, 4 once released
	public int d = 0;
	public boolean e_3 = true;

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public final IBinder onBind(Intent intent) {
		String auth_key = null;
		String cuid = null;

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			bundle.getString("key");
			bundle.getString("sign");
			c_3 = bundle.getBoolean("kill_process");
			bundle.getBoolean("cache_exception");
			auth_key = bundle.getString("auth_key");
			cuid = bundle.getString("cuid");
			LocConfig.proxyHost = bundle.getString("proxyHost");
			LocConfig.proxyPort = bundle.getInt("proxyPort");
			LocConfig.username = bundle.getString("username");
			LocConfig.password = bundle.getString("password");
		}
		
		if (auth_key != null) {
			AuthListener listener = AuthListener.getInstance();
            Context context = f.b;
            listener.getClass();
            AuthClient authClient = AuthClient.getInstance(context);
            authClient.getClass();
            if (AuthClient.appContext != null && !TextUtils.isEmpty(auth_key)) {
               AuthClient.authKey = auth_key;
            }
		}
		
		if (!TextUtils.isEmpty(LocConfig.proxyHost) && LocConfig.proxyPort != -1) {
			AuthClient authClient = AuthClient.getInstance(f.b);
	        String proxyHost = LocConfig.proxyHost;
	        int proxyPort = LocConfig.proxyPort;
	        authClient.getClass();
	        AuthClient.proxyHost = proxyHost;
	        AuthClient.proxyPort = proxyPort;
	     }

		if (!TextUtils.isEmpty(LocConfig.username)
	               && !TextUtils.isEmpty(LocConfig.password)) {
			AuthClient authClient = AuthClient.getInstance(f.b);
	        String username = LocConfig.username;
	        String password = LocConfig.password;
	        authClient.getClass();
	        AuthClient.proxyUser = username;
	        AuthClient.proxyPassword = password;
	    }
		
		AuthListener authListener = AuthListener.getInstance();
	    authListener.context = f.b;
	    AuthClient authClient = AuthClient.getInstance(f.b);
	    authClient.authenticate(true, authListener);
	    authListener.startTime = System.currentTimeMillis();
	     
	    DeviceInfo deviceInfo = DeviceInfo.Holder.instance;
	    deviceInfo.cuid = cuid;
	    LocConfig.cuid = "" + deviceInfo.cuid;
	    
		return a.getBinder();
	}

	@Override
	public final void onDestroy() {
		
		try {
			f_3.sendEmptyMessage('\u0001');
		} catch (Exception e) {
			Log.d("baidu_location_service", "baidu location service stop exception...");
			e_3 = false;
			a();
			Process.killProcess(Process.myPid());
		}
		
		d = 3;
		Handler handler = new Handler(Looper.getMainLooper());
		final WeakReference<a_2> reference = new WeakReference<a_2>(this);
		// releases the service if the handler has not done so within a second
		handler.postDelayed(new Runnable() {
			@Override
			public final void run() {
				a_2 service = reference.get();
				if (service != null && service.d == 3) {
					Log.d("baidu_location_service", "baidu location service force stopped ...");
					service.e_3 = false;
					service.a();
				}
			}
		}, 1000L);
	}

	@Override
	public final void onTaskRemoved(Intent intent) {
		Log.d("baidu_location_service", "baidu location service remove task...");
	}
	
	public final void a() {
		SystemLocationProvider provider = SystemLocationProvider.getInstance();
		synchronized(provider) {
	         provider.stop();
	         if(provider.locationManager != null) {
	            try {
	               if(provider.handler != null) {
	                  provider.handler.removeCallbacksAndMessages((Object)null);
	               }
	            } catch (Exception e) {
	               e.printStackTrace();
	            }

	            provider.locationManager = null;
	            int version = Locator.SdkConfig2.instance.version;
	         }
	      }

	      LocationThreads threads = LocationThreads.getInstance();
	      if(threads.started) {
	         GpsTracker tracker = GpsTracker.getInstance();
	         if(tracker.running) {
	            tracker.running = false;
	            tracker.stop();
	         }

	         try {
	            if(threads.handler != null) {
	               threads.handler.removeCallbacksAndMessages((Object)null);
	            }
	         } catch (Exception e) {
	            e.printStackTrace();
	         }

	         threads.handler = null;

	         try {
	            if(threads.thread != null) {
	               threads.thread.quit();
	               threads.thread.interrupt();
	            }
	         } catch (Exception e) {
	            e.printStackTrace();
	         }

	         threads.thread = null;
	         threads.started = false;
	      }

	      com.baidu.location.c.a_2 lo = com.baidu.location.c.a_2.a_3.a;
	      synchronized(lo) {
	         lo.k();
	         lo.b = null;
	         lo.d = null;
	      }

	      LocationController controller = LocationController.getInstance();

	      controller.active = false;
	      controller.pending = false;
	      controller.lastLocation = null;
	      controller.hasClient = false;
	      HotspotCache hotspotCache = HotspotCache.getInstance();
	      if(hotspotCache.database != null) {
	         try {
	            hotspotCache.database.close();
	         } catch (Exception e) {
	            ;
	         } finally {
	            hotspotCache.database = null;
	         }
	      }

	      if(e_3) {
              LocationSwitches.state = 0;
              LocationSwitches.setEnabled(1, false);
              LocationSwitches.setEnabled(2, false);
              LocationSwitches.setEnabled(3, false);
              LocationSwitches.state = 8;
	      }

	      DownloadItemInsertionAdapter registry = DownloadItemInsertionAdapter.Holder.instance;
	      synchronized(registry.lock) {
	            try {
	               if(registry.clients != null) {
	                  registry.clients.clear();
	               }
	            } catch (Throwable e) {
	            }
	         }

	         registry.callback = null;
	         registry.update();
	      this.d = 4;
	      if(!this.c_3) {
	         Process.killProcess(Process.myPid());
	      }

	}
	
	public static final class b_2 extends Handler {

		public final WeakReference<a_2> a;

		public b_2(Looper looper, a_2 service) {
			super(looper);
			a = new WeakReference<a_2>(service);
		}

		@Override
		public final void handleMessage(Message msg) {

			a_2 service = a.get();
			if (service == null)
				return;
			
			if (f.c_3) {
				switch (msg.what) {
				
				case 11: {
					DownloadItemInsertionAdapter registry = DownloadItemInsertionAdapter.Holder.instance;
					registry.getClass();           
					if(msg.replyTo != null) {
					   DownloadItemInsertionAdapter.lastRequestTime = System.currentTimeMillis();
					 
					   DownloadItemInsertionAdapter.ClientInfo client = new DownloadItemInsertionAdapter.ClientInfo();
					   client.packName = null;
					   client.messenger = null;
					   LocationClientOption option = new LocationClientOption();
					   client.option = option;
					   client.status = 0;
					   client.messenger = msg.replyTo;
					   String packName = msg.getData().getString("packName");
					   client.packName = packName;
					   String prodName = msg.getData().getString("prodName");
					   option.f = prodName;
					   DeviceInfo.Holder.instance.getClass();
					   DeviceInfo.prodName = prodName;
					   DeviceInfo.packName = packName;
					   option.a = msg.getData().getString("coorType");
					   option.b = msg.getData().getString("addrType");
					   boolean simulateGps = msg.getData().getBoolean("enableSimulateGps", false);
					   option.j = simulateGps;
					   LocConfig.simulateGps = LocConfig.simulateGps || simulateGps;
					   if(!LocConfig.addrType.equals("all")) {
					      LocConfig.addrType = option.b;
					   }
					   option.c = msg.getData().getBoolean("openGPS");
					   option.d = msg.getData().getInt("scanSpan");
					   option.e = msg.getData().getInt("timeOut");
					   option.g = msg.getData().getInt("priority");
					   option.h = msg.getData().getBoolean("location_change_notify");
					   option.m = msg.getData().getBoolean("needDirect", false);
					   option.r = msg.getData().getBoolean("isneedaltitude", false);
					   boolean needNewRgc = msg.getData().getBoolean("isneednewrgc", false);
					   option.s = needNewRgc;
					   LocConfig.needNewRgc = LocConfig.needNewRgc || needNewRgc;
					   LocConfig.needAptag = LocConfig.needAptag || msg.getData().getBoolean("isneedaptag", false);
					   LocConfig.needAptagd = LocConfig.needAptagd || msg.getData().getBoolean("isneedaptagd", false);
					   msg.getData().getFloat("autoNotifyLocSensitivity", 0.5F);
					   int wfNum = msg.getData().getInt("wfnum", LocConfig.wfNum);
					   float wfSm = msg.getData().getFloat("wfsm", LocConfig.wfSm);
					   int gnmCon = msg.getData().getInt("gnmcon", LocConfig.gnmCon);
					   double gnmCrm = msg.getData().getDouble("gnmcrm", LocConfig.gnmCrm);
					   int iupl = msg.getData().getInt("iupl", 1);
					   msg.getData().getInt("ct", 10);
					   msg.getData().getInt("suci", 3);
					   msg.getData().getDoubleArray("cgs");
					   msg.getData().getInt("ums", 1);
					   msg.getData().getInt("smn", 40);
					   if(iupl <= 0) {
					      LocConfig.iupl = 0;
					   } else if(LocConfig.iupl == -1) {
					      LocConfig.iupl = 1;
					   }

					   msg.getData().getInt("opetco", 1);
					   if(msg.getData().getInt("lpcs", LocConfig.lpcs) == 0) {
					      LocConfig.lpcs = 0;
					   }

					   if(gnmCon == 1) {
					      LocConfig.gnmCon = 1;
					   }

					   if(gnmCrm > LocConfig.gnmCrm) {
					      LocConfig.gnmCrm = gnmCrm;
					   }

					   boolean checkPer = msg.getData().getBoolean("ischeckper", false);
					   LocConfig.checkPer = LocConfig.checkPer || checkPer;
					   boolean beidouMode = msg.getData().getBoolean("isEnableBeidouMode", false);
					   if(Build.VERSION.SDK_INT >= 28) {
					      LocConfig.beidouMode = LocConfig.beidouMode || beidouMode;
					   }

					   if(wfNum > LocConfig.wfNum) {
					      LocConfig.wfNum = wfNum;
					   }

					   if(wfSm > LocConfig.wfSm) {
					      LocConfig.wfSm = wfSm;
					   }

					   int wifiTimeout = msg.getData().getInt("wifitimeout", Integer.MAX_VALUE);
					   if(wifiTimeout < LocConfig.wifiTimeout) {
					      LocConfig.wifiTimeout = wifiTimeout;
					   }

					   int maxInterval = msg.getData().getInt("autoNotifyMaxInterval", 0);
					   if(maxInterval >= LocConfig.autoNotifyMaxInterval) {
					      LocConfig.autoNotifyMaxInterval = maxInterval;
					   }

					   int minDistance = msg.getData().getInt("autoNotifyMinDistance", 0);
					   if(minDistance >= LocConfig.autoNotifyMinDistance) {
					      LocConfig.autoNotifyMinDistance = minDistance;
					   }

					   int minTimeInterval = msg.getData().getInt("autoNotifyMinTimeInterval", 0);
					   if(minTimeInterval >= LocConfig.autoNotifyMinTimeInterval) {
					      LocConfig.autoNotifyMinTimeInterval = minTimeInterval;
					   }

					   boolean needDirect = option.m;
					   if(needDirect || option.r) {
					      ScanController scanController = ScanController.Holder.instance;
					      scanController.needDirection = needDirect;
					      scanController.start();
					   }

					   registry.needAltitude = registry.needAltitude || option.r;
					   if(msg.getData().getInt("hpdts", LocConfig.hpdts) == 1) {
					      LocConfig.hpdts = 1;
					   } else {
					      LocConfig.hpdts = 0;
					   }

					   if(msg.getData().getInt("oldts", LocConfig.oldts) == 1) {
					      LocConfig.oldts = 1;
					   } else {
					      LocConfig.oldts = 0;
					   }

					   int onic = msg.getData().getInt("onic", LocConfig.onic);
					   if(onic == 0) {
					      LocConfig.onic = onic;
					   }

					   int nlcs = msg.getData().getInt("nlcs", LocConfig.nlcs);
					   if(nlcs == 1) {
					      LocConfig.nlcs = nlcs;
					   }

					   LocConfig.ncsr = msg.getData().getFloat("ncsr", LocConfig.ncsr);
					   LocConfig.cscr = msg.getData().getFloat("cscr", LocConfig.cscr);
					   LocConfig.cls = msg.getData().getInt("cls", LocConfig.cls);
					   int[] ocs = msg.getData().getIntArray("ocs");
					   LocConfig.ocs = ocs;
					   // enabled when an array of at least 18 entries holds a 1
					   boolean ocsEnabled = false;
					   if(ocs != null && ocs.length >= 18) {
					      for(int value : ocs) {
					         if(value == 1) {
					            ocsEnabled = true;
					            break;
					         }
					      }
					   }

					   LocConfig.ocsEnabled = ocsEnabled;
					   LocConfig.topCellNumber = msg.getData().getInt("topCellNumber");
					   LocConfig.locStrLength = msg.getData().getInt("locStrLength");
					   msg.getData().getInt("hils");

					   String connectBssid = msg.getData().getString("connectBssid", null);
					   if(com.baidu.location.c.a_2.a_3.a.a != null) {
					      WifiScanner.Holder.instance.connect((String)null, connectBssid);
					   }

					   synchronized(registry.lock) {
					      if(registry.findClient(client.messenger) != null) {
					         client.sendState('\u000e');
					      } else {
					         registry.clients.add(client);
					         client.sendState('\r');
					      }
					   }

					   registry.update();
					}

					
					break;
				}
				case 12: {
					DownloadItemInsertionAdapter registry = DownloadItemInsertionAdapter.Holder.instance;
					synchronized(registry.lock) {
					   DownloadItemInsertionAdapter.ClientInfo client = registry.findClient(msg.replyTo);
					   if(client != null) {
					      registry.clients.remove(client);
					   }
					}

					ScanController.Holder.instance.stop();
					registry.update();

					break;
				}
				case 15: {
					DownloadItemInsertionAdapter registry = DownloadItemInsertionAdapter.Holder.instance;
					
					DownloadItemInsertionAdapter.ClientInfo client = registry.findClient(msg.replyTo);
					if(client != null) {
						LocationClientOption option = client.option;
						int oldScanSpan = option.d;
						option.d = msg.getData().getInt("scanSpan", option.d);
						
						if(option.d < 1000) {
							ScanController.Holder.instance.stop();
						}
						
						if(option.d > 999 && oldScanSpan < 1000) {
							boolean needDirect = option.m;
							if(needDirect || option.r) {
						         ScanController scanController = ScanController.Holder.instance;
						         scanController.needDirection = needDirect;
						         scanController.start();
						      }

						      registry.needAltitude = registry.needAltitude || option.r;
						}
						
					      option.c = msg.getData().getBoolean("openGPS", option.c);
					      String coorType = msg.getData().getString("coorType");
					      option.a = coorType == null || coorType.equals("") ? option.a : coorType;
					      String addrType = msg.getData().getString("addrType");
					      if(addrType == null || addrType.equals("")) {
					    	  addrType = option.b;
					      }

					      option.b = addrType;
					      if(!LocConfig.addrType.equals(addrType)) {         	  
					         LocationController.getInstance().lastLocation = null;
					      }

					      option.e = msg.getData().getInt("timeOut", option.e);
					      option.h = msg.getData().getBoolean("location_change_notify", option.h);
					      option.g = msg.getData().getInt("priority", option.g);
					      LocConfig.priority = option.g;
					      int wifiTimeout = msg.getData().getInt("wifitimeout", Integer.MAX_VALUE);
					      if(wifiTimeout < LocConfig.wifiTimeout) {
					         LocConfig.wifiTimeout = wifiTimeout;
					      }

					      registry.update();
					}
					
					break;
				}
				case 22: {
					LocationController controller = LocationController.getInstance();

					if(controller.hasClient) {
					   if(!LocConfig.isLocationOn(f.b)) {
					      BDLocation location = new BDLocation();
					      location.u(62);
					      DownloadItemInsertionAdapter.Holder.instance.sendLocation(location);
					      
					   } else {
					      if(msg.getData().getBoolean("isWaitingLocTag", false)) {
					         LocationController.waitingLocTag = true;
					      }
					      SensorController sensorController = SensorController.Holder.instance;
					      Context context = f.b;
					      if(Build.VERSION.SDK_INT >= 31 && LocConfig.onic != 0) {
					         if(LocConfig.hasPermission(context)) {
					            sensorController.start();
					            if(sensorController.timer == null && sensorController.timeoutTask == null) {
					               sensorController.timer = new Timer();
					               sensorController.timeoutTask = new TimeoutTask(sensorController);
					               sensorController.timer.schedule(sensorController.timeoutTask, 60000L);
					            }

					            if(sensorController.listener == null) {
					               sensorController.listener = sensorController.new SensorListener();
					               ListenerRegistry.Holder.instance.register(sensorController.listener, context, Looper.myLooper());
					            }
					         } else {
					            sensorController.stop();
					         }
					      }

					      DownloadItemInsertionAdapter registry = DownloadItemInsertionAdapter.Holder.instance;
					      registry.getClass();
					      Messenger replyTo = msg.replyTo;
					      DownloadItemInsertionAdapter.ClientInfo client;
					      int priority;
					      if(replyTo != null && (client = registry.findClient(replyTo)) != null && client.option != null) {
					         priority = LocConfig.priority;
					      } else {
					         priority = 1;
					      }

					      switch(priority) {
					      case 1:
					    	  if(SystemLocationProvider.getInstance().isAvailable()) {
					    		  controller.requestProviderLocation();
					    		  ScanController.Holder.instance.stop();
					          } else {
					    	   controller.processMessage(msg);
					    	   ScanController.Holder.instance.start();
					          }
					    	  break;
					      case 2:
					    	  if(SystemLocationProvider.getInstance().isAvailable()) {
					    		  controller.requestProviderLocation();
					          }
					    	  break;
					      case 3:
					    	  controller.processMessage(msg);
					    	  break;
					      case 4:
					    	  controller.processMessage(msg);
					    	  break;
					      default:
					         throw new IllegalArgumentException(String.format("this type %d is illegal", Integer.valueOf(priority)));
					      }
					   }
					}
					
					break;
				}
				case 41: {
					LocationController controller = LocationController.getInstance();
				      if(controller.pending) {
				          controller.requestLocation((BDLocation)null);
				          controller.pending = false;
				       }
				
					break;
				}
				case 401:
					try {
						msg.getData();
					} catch (Exception exception) {
					}

					break;
				case 406: {
					HotspotCache hotspotCache = HotspotCache.getInstance();
					if (!hotspotCache.disabled) {
						try {
							com.baidu.location.c.a_2 lo = com.baidu.location.c.a_2.a_3.a;

							if (lo.p() && hotspotCache.database != null) {
								WifiInfo wifiInfo = null;
								if (LocConfig.priority != 4 && lo.a != null) {
									wifiInfo = WifiScanner.Holder.instance.getWifiInfo();
								}

								if (wifiInfo != null && wifiInfo.getBSSID() != null) {
				                    String mac = wifiInfo.getBSSID().replace(":", "");
									Long id = Jni.g(mac);
									boolean needScan;
									Cursor cursor = null;
				                    try {
				                       cursor = hotspotCache.database.rawQuery("select * from hstdata where id = ?", new String[]{String.valueOf(id)});
				                       if (cursor != null && cursor.moveToFirst()) {
				                    	   int hotspot = cursor.getInt(1);
				                    	   int time = cursor.getInt(2);
				                    	   long spent = System.currentTimeMillis() / 1000L - (long)time;
				                    	   // cached entries are used for up to three days
				                    	   if (spent <= 259200L) {
				                    		   Bundle result = new Bundle();
				                    		   result.putByteArray("mac", mac.getBytes());
				                    		   result.putInt("hotspot", hotspot);
				                    		   DownloadItemInsertionAdapter.Holder.instance.sendToClients(406, result);
				                    		   needScan = false;
				                    	   } else {
				                    		   needScan = true;
				                    	   }
				                       } else {
				                    	   needScan = true;
				                       }
				                    } catch (Exception exception) {
				                    	needScan = false;
				                    } finally {

				                        if(cursor != null) {
				                           try {
				                              cursor.close();
				                           } catch (Exception exception) {
				                              ;
				                           }
				                        }
				                     }
				                    
				                    if(needScan) {
				                    	if(hotspotCache.scanTask == null) {
					                          hotspotCache.scanTask = hotspotCache.new ScanTask();
					                    }

					                    HotspotCache.ScanTask scanTask = hotspotCache.scanTask;
					                       if(scanTask != null) {
					                          scanTask.scan(mac, HotspotCache.buildScanArgs());
					                       }
									}
				                 } else {
				                    Bundle result = new Bundle();
				                    result.putInt("hotspot", -1);
				                    DownloadItemInsertionAdapter.Holder.instance.sendToClients(406, result);
				   				}
							} else {
								Bundle result = new Bundle();
								result.putInt("hotspot", -1);
								DownloadItemInsertionAdapter.Holder.instance.sendToClients(406, result);
							}
						} catch (Exception exception) {
						}
						
					}

					break;
				}
				case 705:
					msg.getData().getBoolean("foreground");
					DownloadItemInsertionAdapter.Holder.instance.getClass();			
					break;					
				default:

					break;
				}
			}

			if (msg.what == 1) {
				service.a();
			}

			if (msg.what == 0) {
				SdkStatistics.Holder.instance.getClass();
				new Handler();
				UpdateContentLengthStatement.Holder.instance.attach(f.b);
				Locator locator = Locator.SdkConfig2.instance;
				locator.loadConfig();
				locator.start();

				try {
					LocationThreads.getInstance().startThread();
				} catch (Exception exception) {
				}

				UrlHelper.Holder.instance.init(f.b);
				HotspotCache hotspotCache = HotspotCache.getInstance();
                try {
                   File dbFile = new File(HotspotCache.DB_PATH);
                   if(!dbFile.exists()) {
                      dbFile.createNewFile();
                   }

                   if(dbFile.exists()) {
                      try {
                         hotspotCache.database = SQLiteDatabase.openOrCreateDatabase(dbFile, (SQLiteDatabase.CursorFactory)null);
                         hotspotCache.database.execSQL("CREATE TABLE IF NOT EXISTS hstdata(id Long PRIMARY KEY,hst INT,tt INT);");
                         hotspotCache.database.setVersion(1);
                      } catch (Exception exception) {
                         hotspotCache.database = null;
                      }
                      
                   }
                } catch (Exception exception) {
                   hotspotCache.database = null;
                }
                
                SystemLocationProvider provider = SystemLocationProvider.getInstance();
                synchronized(provider) {
            	    if(f.c_3) {
            	       provider.context = f.b;

            	       try {
            	          provider.locationManager = (LocationManager)provider.context.getSystemService("location");
            	       } catch (Exception exception) {
            	          ;
            	       }

            	       SystemLocationProvider.Callback callback = new SystemLocationProvider.Callback();
            	       callback.providerRef = new WeakReference<>(provider);
            	       provider.handler = callback;
            	    }
            	 }

				com.baidu.location.c.a_2 lo = com.baidu.location.c.a_2.a_3.a;

				lo.i();
				lo.d(f.b);

				LocationController controller = LocationController.getInstance();
		        String address = null;
		        
		        controller.started = true;
		        controller.active = false;
		        controller.hasClient = true;

		        try {
		        	String followLoc = PrefsStore.getInstance().getString("FirstLocAddr", (String)null);
		            if(followLoc != null) {
		            	followLoc = new String(Base64.decode(followLoc.getBytes(), 0));
		                String[] parts = followLoc.split("_");
		                if(parts.length == 2) {
		                    controller.firstLocTime = Long.parseLong(parts[0]);
		                    address = parts[1];
		                }

		                if(address != null) {
		                    String[] fields = address.split(";");
		                    if(fields.length == 11) {
		                       com.baidu.location.a_2.a_3 builder = new com.baidu.location.a_2.a_3();
		                       builder.a = fields[0];
		                       builder.b = fields[1];
		                       builder.c = fields[2];
		                       builder.d = fields[3];
		                       builder.e = fields[4];
		                       builder.f = fields[5];
		                       builder.g = fields[6];
		                       builder.h = fields[7];
		                       builder.j = fields[8];
		                       builder.k = fields[9];
		                       builder.l = fields[10];
		                       controller.firstLocAddr = builder.a();
		                    }
		                }
		            }
		        } catch (Exception exception) {
		        }
				
				service.d = 2;
			}

			super.handleMessage(msg);
		}
	}

}
