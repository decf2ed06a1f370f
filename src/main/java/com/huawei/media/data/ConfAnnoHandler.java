/*
 * Turns touch gestures (down, move, up) into annotation calls on a ConfInstance for the current
 * document and page of one view type. The field annotState picks the behaviour, and each handler
 * switches on it. Down records the gesture origin in ptOrg. Move and up use that origin as one
 * corner of a hit-test rectangle. Deleting always means a hit-test that selects annotations,
 * followed by annotDelete. setConf must run before any handler or clear method, because conf
 * starts null and every active branch dereferences it.
 */
package com.huawei.media.data;

import android.graphics.PointF;
import android.util.Log;

public class ConfAnnoHandler {
		/**
		 * Each flag occupies its own bit, so several can be combined with bitwise OR.
		 */
		public final static int DS_ANNOT_FLAG_EXCLUSIVE 				= (1<<0);
		public final static int DS_ANNOT_FLAG_EXCLUSIVEPERUSER 			= (1<<1);
		public final static int DS_ANNOT_FLAG_OUTLINEFEEDBACK 			= (1<<2);
		public final static int DS_ANNOT_FLAG_FIXEDSIZE 				= (1<<3);
		public final static int DS_ANNOT_FLAG_CANBESELECTED 			= (1<<4);
		public final static int DS_ANNOT_FLAG_CANBEMOVED 				= (1<<5);
		public final static int DS_ANNOT_FLAG_PAGEFRAME 				= (1<<6);


		/**
		 * Hit-test modes passed to conf: ALL matches any author, SOMEONE matches the user id given
		 * alongside it. The handlers use the FORCE variant of SOMEONE for erase moves.
		 */
		public final static int DS_HITTEST_MODE_ALL				= 0;
		public final static int DS_HITTEST_MODE_OTHERS			= 1;
		public final static int DS_HITTEST_MODE_SOMEONE			= 2;

		public final static int DS_HITTEST_MODE_ALL_FORCE		= 3;
		public final static int DS_HITTEST_MODE_OTHERS_FORCE	= 4;
		public final static int DS_HITTEST_MODE_SOMEONE_FORCE	= 5;


		/**
		 * Values set through setAnnotState; each of the three touch handlers switches on them.
		 */
		public final static int STATE_SELECT_POINT				= 1;
		public final static int STATE_SELECT_RECT				= 2;
		public final static int STATE_CREATE        	 		= 3;
		public final static int STATE_DELETE        	 		= 4;
		public final static int STATE_EDIT          			= 5;
		public final static int STATE_LASERPOINTER				= 6;
		public final static int STATE_CLEAR_ALL		     		= 7;
		public final static int STATE_CLEAR_MYSELF     		= 8;
		public final static int STATE_ERASE_BY_LINE_MYSELF     = 9;
		public final static int STATE_ERASE_BY_POINT_MYSELF    = 10;
		public final static int STATE_ERASE_MYSELF      		= 11;
		public final static int STATE_ERASE_ALL      			= 12;

		/**
		 * Starts in create mode with the drawing type and subtype 3, so a fresh handler draws
		 * strokes without further setup.
		 */
		private int annotState = STATE_CREATE;
		private int createType = ConfDefines.DS_ANNOT_TYPE_DRAWING;
		private int createSubType = 3;
		private int localRes = 0;
		private int viewtype = 0;
		private int userid = 0;
		/**
		 * Origin of the current gesture. handleActionDown stores the caller's PointF object
		 * itself, and the erase-by-move states advance it to each new point.
		 */
		PointF ptOrg = new PointF();
		private ConfInstance conf = null;

		public ConfAnnoHandler() {
		}

		public void setConf(ConfInstance _conf){
			this.conf = _conf;
		}
		public void setUserId(int inId){
			userid = inId;
		}

		public void setViewType(int inViewType){
			viewtype = inViewType;
		}

		/**
		 * Accepts only types 11 through 14 inclusive. For example, 10 or 15 returns false and
		 * leaves createType, createSubType and localRes unchanged.
		 */
		public boolean setAnnotType(int nCreatType, int nCreateSubType, int localRes){
			
			if ((11 <= nCreatType) && (14 >= nCreatType)) {
				createType = nCreatType;
				createSubType = nCreateSubType;
				this.localRes = localRes;
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Any int is stored. Values outside 1..12 reach the default branches, so the touch
		 * handlers do nothing.
		 */
		public void setAnnotState(int state){
			annotState = state;
		}

		public void handleActionDown(PointF ptCur) {
			ptOrg = ptCur;
			
			switch (annotState) {
			case STATE_SELECT_POINT:
				// Selects annotations from any author under the touch point.
				conf.annotHittestPoint(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype), (int)ptOrg.x, (int)ptOrg.y, ConfAnnoHandler.DS_HITTEST_MODE_ALL, 0, 1);
				break;
			case STATE_SELECT_RECT:
				break;
			case STATE_CREATE:
				// Begins creation at the float touch point. For drawing types the stroke continues
				// in handleActionMove and ends in handleActionUp.
				conf.annotCreateStart(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype), createType, createSubType, ptOrg.x, ptOrg.y);
		
				// Customer annotations are started, sized and completed within this single down
				// event.
				if (createType == ConfDefines.DS_ANNOT_TYPE_CUSTOMER)
				{
					if ((createSubType == 1) || (createSubType == 2))
					{
						// Subtypes 1 and 2 place the localRes image as BMP in a 60x60 box. A touch
						// at (100, 50) gives x 100..160 and y 50..110.
						conf.annotCreateCustomerUpdate(viewtype, localRes, ConfDefines.DS_PIC_FORMAT_BMP, (int)ptOrg.x, (int)ptOrg.x + 60, (int)ptOrg.y, (int)ptOrg.y + 60, "");
					}else if (createSubType == 0)
					{
						String cOld = "/sdcard/test.jpg";
						
						// Subtype 0 passes -1 as the resource and a file path instead, placing a
						// JPG in a 400x400 box.
						conf.annotCreateCustomerUpdate(viewtype, -1 , ConfDefines.DS_PIC_FORMAT_JPG, (int)ptOrg.x, (int)ptOrg.x + 400, (int)ptOrg.y, (int)ptOrg.y + 400, cOld);
					}
					// Completes at the origin point for every customer subtype, including ones
					// that match neither branch above.
					conf.annotCreateDone(viewtype, (int)ptOrg.x, (int)ptOrg.y, false);
				}
				break;
			case STATE_DELETE:
				break;
			case STATE_EDIT:
				conf.annotEditStart(viewtype, (int)ptCur.x, (int)ptCur.y);
				break;
			case STATE_LASERPOINTER:
				// The laser pointer always starts with dock type 0, dock id 0 and line width 6.
				int nDockType = 0;
				int nDockID = 0;
				int nLineWidth = 6;
				conf.annotLaserPointerStart(viewtype, nDockType, nDockID, nLineWidth);
				break;
			case STATE_CLEAR_ALL:
				break;
			case STATE_CLEAR_MYSELF:
				break;
			case STATE_ERASE_BY_LINE_MYSELF:
				break;
			case STATE_ERASE_BY_POINT_MYSELF:
				// Hit-tests only this user's annotations at the point, then deletes whatever was
				// selected.
				conf.annotHittestPoint(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype), (int)ptOrg.x, (int)ptOrg.y, DS_HITTEST_MODE_SOMEONE, userid, 1);
				conf.annotDelete(viewtype);
				break;
			case STATE_ERASE_MYSELF:
				conf.annotHittestPoint(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype), (int)ptOrg.x, (int)ptOrg.y, DS_HITTEST_MODE_SOMEONE, userid, 1);
				conf.annotDelete(viewtype);
				break;
			case STATE_ERASE_ALL:
				// Same as the erase above, but matches annotations from any author.
				conf.annotHittestPoint(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype), (int)ptOrg.x, (int)ptOrg.y, DS_HITTEST_MODE_ALL, 0, 1);
				conf.annotDelete(viewtype);
				break;
			default:
				break;
			}
		}
		
		void handleActionMove(PointF ptCur ) {
			
			switch (annotState) {
			case STATE_SELECT_POINT:
				break;
			case STATE_SELECT_RECT:
				break;
			case STATE_CREATE:
				// Only the drawing type streams points; moves are ignored for other create types.
				if (createType == ConfDefines.DS_ANNOT_TYPE_DRAWING)
				{
					conf.annotCreateDrawingUpdate(viewtype,
							ptCur.x,
							ptCur.y);
					if(Conference.IsOpenLogPrint) Log.i("ConfAnnoHandler...handleActionMove" , "annotCreateDrawingUpdate  ptCur.y= " + ptCur.y);
				}
				break;
			case STATE_DELETE:
				break;
			case STATE_EDIT:
				conf.annotEditUpdate(viewtype, (int)ptCur.x, (int)ptCur.y);
				break;
			case STATE_LASERPOINTER:
				conf.annotLaserPointerMoveTo(viewtype, (int)ptCur.x, (int)ptCur.y);
				break;
			case STATE_CLEAR_ALL:
				break;
			case STATE_CLEAR_MYSELF:
				break;
			case STATE_ERASE_BY_LINE_MYSELF:
				// Tests the rectangle from the previous point to the current one for this user,
				// deletes the hits, then moves the origin forward. With a down at (10,10) and
				// moves to (20,15) and (30,30), the rectangles are (10,10)-(20,15) and then
				// (20,15)-(30,30).
				conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype),
						 (int)ptOrg.x,
						 (int)ptOrg.y,
						 (int)ptCur.x,
						 (int)ptCur.y,
						 DS_HITTEST_MODE_SOMEONE_FORCE,
						 userid,
						 1);
				conf.annotDelete(viewtype);
				ptOrg = ptCur;
				if(Conference.IsOpenLogPrint){
					Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", "conf.getCurDocID(viewtype)="+conf.getCurDocID(viewtype));
					
					Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", "userid="+userid);
				}
				break;
			case STATE_ERASE_BY_POINT_MYSELF:
				break;
			case STATE_ERASE_MYSELF:
				// Same sliding-rectangle erase as the by-line state.
				conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype),
						 (int)ptOrg.x,
						 (int)ptOrg.y,
						 (int)ptCur.x,
						 (int)ptCur.y,
						 DS_HITTEST_MODE_SOMEONE_FORCE,
						 userid,
						 1);
				conf.annotDelete(viewtype);
				ptOrg = ptCur;
				if(Conference.IsOpenLogPrint){
					Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", "conf.getCurDocID(viewtype)="+conf.getCurDocID(viewtype));
					Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", "userid="+userid);
				}
				break;
			case STATE_ERASE_ALL:
				
				// Mode 0 with user 0 is DS_HITTEST_MODE_ALL, so the swept rectangle erases every
				// author's annotations.
				conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype),
						 (int)ptOrg.x,
						 (int)ptOrg.y,
						 (int)ptCur.x,
						 (int)ptCur.y,
						 0,
						 0,
						 1);
				conf.annotDelete(viewtype);
				ptOrg = ptCur;

				if(Conference.IsOpenLogPrint) Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_ALL", "conf.getCurDocID(viewtype)="+conf.getCurDocID(viewtype));
				
				break;
			default:
				break;
			}
		}
		
		void handleActionUp(PointF ptCur) {
			
			switch (annotState) {
			case STATE_SELECT_POINT:
				break;
			case STATE_SELECT_RECT:
				// Selects, without deleting, every annotation in the rectangle from the down point
				// to the release point.
				conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype),
						 (int)ptOrg.x,
						 (int)ptOrg.y,
						 (int)ptCur.x,
						 (int)ptCur.y,
						 0,
						 0,
						 1);
				break;
			case STATE_CREATE:
				if (createType == ConfDefines.DS_ANNOT_TYPE_DRAWING)
				{
					if(Conference.IsOpenLogPrint) Log.i("ConfAnnoHandler...handleActionUp" , "annotCreateDone  ptCur.y= " + ptCur.y);
					// Ends the stroke at the release point, which pairs with annotCreateStart from
					// the down event.
					conf.annotCreateDone(viewtype, (int)ptCur.x, (int)ptCur.y, false);
				}
				break;
			case STATE_DELETE:
				// Deletes annotations from any author inside the dragged rectangle.
				conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype), (int) ptOrg.x,
						(int) ptOrg.y, (int) ptCur.x,
						(int) ptCur.y, 0, 0,  1);
				conf.annotDelete(viewtype);
				
				break;
			case STATE_EDIT:
				conf.annotEditDone(viewtype, (int)ptCur.x, (int)ptCur.y, 0);	
				break;
			case STATE_LASERPOINTER:
				// Ends the pointer session opened on the down event.
				conf.annotLaserPointerStop(viewtype);
				break;
			case STATE_CLEAR_ALL:
				break;
			case STATE_CLEAR_MYSELF:
				break;
			case STATE_ERASE_BY_LINE_MYSELF:
				break;
			case STATE_ERASE_BY_POINT_MYSELF:
				break;
			case STATE_ERASE_MYSELF:
				break;
			case STATE_ERASE_ALL:
				break;
			default:
				break;
			}
		}
		/**
		 * Acts only in STATE_CLEAR_ALL. It hit-tests a fixed square from -3000 to 3000 on both
		 * axes for all authors, then deletes the selection.
		 */
		public void clearAllAnnotation(){
			if (annotState == STATE_CLEAR_ALL) {
		
				if(Conference.IsOpenLogPrint) Log.i("handleActionMove...STATE_CLEAR_ALL", "viewtype="+viewtype);
				conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype),
									 -3000,
									 -3000,
									 3000,
									 3000,
									 0,
									 0,
									 1);
			conf.annotDelete(viewtype);			
			}
		}
		
		/**
		 * Stores the user id even when the state is not CLEAR_MYSELF. The rectangle spans minus to
		 * plus the render size, so 1280x720 gives (-1280,-720)-(1280,720), limited to that user's
		 * annotations.
		 */
		public void clearAllAnnotation(int nUserId, int nRenderWidth, int nRenderHeight){
			userid = nUserId;
			if (annotState == STATE_CLEAR_MYSELF) {
				
				if(Conference.IsOpenLogPrint) Log.i("handleActionMove...STATE_CLEAR_MYSELF", "viewtype="+viewtype);
				
				conf.annotHittestRect(viewtype, conf.getCurDocID(viewtype), conf.getCurPageID(viewtype),
						 -nRenderWidth,
						 -nRenderHeight,
						 nRenderWidth,
						 nRenderHeight,
						 DS_HITTEST_MODE_SOMEONE,
						 userid,
						 1);
				conf.annotDelete(viewtype);
			}
		}
}
