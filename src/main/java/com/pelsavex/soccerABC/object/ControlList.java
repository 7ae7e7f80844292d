/*
 * Holds a fixed-length row of control codes, each 1, 2 or 3, filled at random on construction and
 * by regen. genNext takes the next code from the front of a buffer set by setList while that
 * buffer has entries, or else picks one at random. It pushes that code in at index 0 and drops the
 * last entry, and getCur names the body type for that last entry.
 */
package com.pelsavex.soccerABC.object;

import android.util.Log;

import java.util.Random;

public class ControlList {
	private int ControlPool[] = {1, 2, 3};
	private int ControlList[];
	private int size;
	private int BufferedControlList[];
	public ControlList(int size){
		this.size = size;
		ControlList = new int[size];
		String tmp = "";
		for(int k = 0; k < ControlList.length; k++){
            int nextControl = ControlPool[randInt(0,2)];
            ControlList[k] = nextControl;
            tmp = tmp + String.valueOf(ControlList[k]) + " ";
        }
        Log.d("control_list", tmp);
	}
	public int genNext(){
		// The random pick is replaced when the buffer has entries; e.g. list 1 2 3 with buffer [2]
		// returns 2, leaves 2 1 2 and an empty buffer.
		int nexts = ControlPool[randInt(0,2)];
        if(BufferedControlList != null && BufferedControlList.length > 0){
        	nexts = BufferedControlList[0];
        	int tmp[] = new int[BufferedControlList.length - 1];
        	for(int i = 0; i < tmp.length; i ++){
        		tmp[i] = BufferedControlList[i + 1];
        	}
        	BufferedControlList = null;
        	BufferedControlList = tmp;
        }
        String tmp = "";
        // shift the list one place to the right and put the new control in front
        int hold[] = new int[size];
        for(int k = 0; k < ControlList.length; k++){
        	if(k != ControlList.length -1){
        		hold[k + 1] = ControlList[k];
        	}
        	
        }
        hold[0] = nexts;
        
        for(int k = 0; k <  ControlList.length; k++){
            ControlList[k] = hold[k];
            tmp = tmp + String.valueOf(ControlList[k]) + " ";
        }
        return nexts;
	}
	public String getCur(){
		String cur = "body_type_head_control";
        // Code 1 maps to head, 2 to mid and any other value to bot, so the list 2 1 3 gives the
        // bot name.
        if(ControlList[size -1]==1){
            cur = "body_type_head_control";
        }else if(ControlList[size -1]==2){
            cur = "body_type_mid_control";
        }else{
            cur = "body_type_bot_control";
        }
        return cur;
	}
	public int[] getList(){
		// The internal array itself is returned, so writes by the caller change this list.
		return this.ControlList;
	}
	private static int randInt(int min, int max) {
        // Usually this can be a field rather than a method variable
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
	public void regen(){
		for(int k = 0; k < ControlList.length; k++){
            int nextControl = ControlPool[randInt(0,2)];
            ControlList[k] = nextControl;
		}
	}
	public void setList(int list[]){
		// list must hold at least 3 entries and at least size entries; entries from index 3 on are
		// queued for genNext.
		BufferedControlList = new int[list.length - 3];
		for(int i = 0; i < ControlList.length; i++){
			this.ControlList[i] = list[i];
		}
		for(int i = 0; i < list.length - 3; i++){
			this.BufferedControlList[i] = list[3 + i];
		}
	}
}
