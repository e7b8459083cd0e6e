/*
 * Keeps a loop that every 20 seconds sends "alive" over UDP to a daemon on the local host and
 * checks whether the touch controller responds, resetting it after three failed checks in a row.
 * sendCommand sends any string to the same address and port. The socket and address are created in
 * the constructor; if that fails, the error is logged and sends that find a null socket are
 * skipped.
 */
package com.samsung.touch.service.daemon;

import com.samsung.solplatform.log.Logger;
import com.samsung.touch.jni.TouchJNI;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class DaemonClient extends Thread
{
        // Network Resources
        public static int PORT_OF_THE_DAEMON     = 656;
        public static String ADDRESS_OF_THE_DAEMON = "127.0.0.1";                

        // UDP Client
        DatagramSocket UDP_socket;
        DatagramPacket UDP_packet;

        String aliveMessage = "alive";
        /**
         * Counts failed checks in a row and drops back to zero after a successful check or after a
         * reset.
         */
        int bTouchAliveCount = 0;
        
        InetAddress receiverAddr;
        public DaemonClient() {

	        try{
	        	UDP_socket = new DatagramSocket();
	        	receiverAddr = InetAddress.getByName(ADDRESS_OF_THE_DAEMON);
	        }  catch (IOException io) {
				Logger.log(3, io);
			}
        }
        
        public void run() {

            Logger.log(2, "Start - Daemon Client");
            byte[] readBuffer = null;

            // The loop has no exit: send and sleep errors are only logged.
            while(true) {
            	try {      	
                                      	
            		readBuffer = aliveMessage.getBytes("UTF-8");

		        	if(readBuffer != null) {
						UDP_packet = new DatagramPacket(readBuffer, readBuffer.length , receiverAddr , PORT_OF_THE_DAEMON);
						if(UDP_packet != null && UDP_socket != null) {
							UDP_socket.send(UDP_packet);
						}
					}						
										
    			} catch (Exception e) { Logger.log(2, e); }             
    		
    			// The health check runs whether or not the send succeeded; failures 1, 2 and 3
    			// take the count to 3, which is above 2, so the third failure in a row, about 40
    			// seconds after the first, resets the IC.
    			if(!TouchJNI.getTouchCheckCommResponse()) {
					bTouchAliveCount++;
					System.out.println(new StringBuffer("Touch IC broke down!!! - Count: ").append(bTouchAliveCount).toString());
					if( bTouchAliveCount > 2) {
						bTouchAliveCount = 0;
						TouchJNI.setTouchResetTouchIC();
					}
				}
				else {
					bTouchAliveCount = 0;
				}
				
				try {
					// 20,000 ms between rounds.
					sleep(1000 * 20);

				} catch (Exception e) { Logger.log(3, e); }   		
            }
        }
        
        /**
         * Encodes as UTF-8 and logs any error instead of throwing it.
         */
        public void sendCommand(String data)  {
        	
        	byte[] readBuffer = null;
        	try {	                           
	        	readBuffer = data.getBytes("UTF-8");
	        	
	        	if(readBuffer != null) {
					DatagramPacket packet = new DatagramPacket(readBuffer, readBuffer.length , receiverAddr , PORT_OF_THE_DAEMON);
					if(UDP_socket != null) {
						UDP_socket.send(packet);						
					}
				}
			} catch (Exception io) { Logger.log(3, io); }
        }                
}
