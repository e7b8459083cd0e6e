/*
 * Runs on its own thread and drives the LWUIT UI with synthetic taps, each a pointerPressed then a
 * pointerReleased on the Display, 800 ms apart. In "random" mode the points are drawn inside
 * 800x480; any other mode taps the points that loadTestCoordinates must load before start().
 * Another thread stops the run with setbEndFlag(true), and the run ends by clearing
 * DevelopConfig's auto-testing state.
 */
package com.samsung.touch.ui;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.sun.lwuit.Display;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AutoTest extends Thread  {
	String testMode = "random";
	volatile boolean bEndFlag = false;
	
	/**
	 * Written only by loadTestCoordinates and read by run() without locking, so reload it before
	 * start(), not while taps run.
	 */
	ArrayList clickPositions = new ArrayList();
	
	/**
	 * Never reset, so it keeps counting across passes; progress prints at each multiple of 10.
	 */
	int count;
	
	public AutoTest(String mode){
		this.testMode = mode;
	}
	
	public void setbEndFlag(boolean bEndFlag) {
		this.bEndFlag = bEndFlag;
	}
	
	/**
	 * Replaces the list with one ClickPosition per non-empty line; if the path is not a regular
	 * file the list stays empty, and an unparsable line taps (0,0).
	 */
	public void loadTestCoordinates() {
		
		clickPositions.clear();
		
		String configFileName = "/opt/app_conf1/testCoordinates";
		
		if (DevelopConfig.pcEnv) {
			configFileName = "./target/opt/app_conf1/testCoordinates";
		}

		File file = new File(configFileName);
		
		if (!file.isFile()) {
			return;
		}
		
        FileInputStream fin = null;
        InputStreamReader fReader = null;
        BufferedReader br = null;
        
        try {
            fin = new FileInputStream(configFileName);
            fReader = new InputStreamReader(fin, "UTF-8");
            br = new BufferedReader(fReader);
            
            String contents = null;
            List readLines = new ArrayList();
            
            while(br.ready()) {
            	contents = br.readLine();
            	
            	if (contents != null &&	contents.length() > 0) {
            		readLines.add(contents);
            	}
            }
            
            if (readLines.size() > 0) {
            	for (int i = 0; i < readLines.size(); i++) {
            		clickPositions.add(new ClickPosition((String) readLines.get(i)));
            	}
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        } finally {
            try {
            	if (br != null) br.close();
            	if (fReader != null) fReader.close();
                if (fin != null)	fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}
	
	public void run() {
		
		if (testMode.equals("random")) {
			Random rand = new Random();
			
			// One-element arrays carry a single touch point for Display's array-based pointer
			// calls and are reused on every tap.
			int posX[] = new int[1];
			int posY[] = new int[1];
			
			while(true) {

				if (bEndFlag) {
					break;
				}
				
				// nextInt bounds are exclusive, so x is 0..799 and y is 0..479.
				posX[0] = rand.nextInt(800);
				posY[0] = rand.nextInt(480);
				
				Display.getInstance().pointerPressed(posX, posY);
				Display.getInstance().pointerReleased(posX, posY);
				
				count++;
				
				if (count % 10 == 0)
					System.out.println(new StringBuffer("Auto Test Count: ").append(count).toString());
				
				try {
					Thread.sleep(800);
				} catch (InterruptedException e) {
					// Leaving here still runs the end message and setAutoTesting(false) below.
					break;
				}
			}
		}
		else {
			int posX[] = new int[1];
			int posY[] = new int[1];
			
			while(true) {
				if (bEndFlag) {
					break;
				}
				
				if (clickPositions.size() > 0) {
					for (int i = 0 ; i < clickPositions.size(); i++) {
						
						// Checked again before each tap so a stop request takes effect mid-pass.
						if (bEndFlag) {
							break;
						}
						
						ClickPosition clickXY = (ClickPosition)clickPositions.get(i);
						
						posX[0] = clickXY.x;
						posY[0] = clickXY.y;
						
						Display.getInstance().pointerPressed(posX, posY);
						Display.getInstance().pointerReleased(posX, posY);
						
						count++;
						
						if (count % 10 == 0)
							System.out.println(new StringBuffer("Auto Test Count: ").append(count).toString());
						
						try {
							Thread.sleep(800);
						} catch (InterruptedException e) {
							// This break only leaves the current pass; the outer loop starts
							// another unless bEndFlag is set.
							break;
						}
					}
					// Also printed for a pass cut short by bEndFlag or an interrupt.
					System.out.println("1 Cycle Test Clear");
				}
			}
		}
		
		// Reached after bEndFlag, or after an interrupt in random mode.
		System.out.println("End Auto Testing");
		
		DevelopConfig.setAutoTesting(false);
	}
}
