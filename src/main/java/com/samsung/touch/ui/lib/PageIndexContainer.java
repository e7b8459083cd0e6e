/*
 * Builds a horizontal row of page-index buttons that splits pages into blocks of onePageMax and
 * shows only the block holding the selected page. Each time the block or page count changes,
 * setButtonComponents tears down the old buttons and rebuilds the row. The rebuilt row holds an
 * optional "<" button, one numbered button per page in the block, an optional "N" new-page button
 * and an optional ">" button. Clicking a number only swaps background images and updates
 * selectedPageIndex, while "<" and ">" move selectedPageIndex into another block and rebuild. Page
 * changes and new-page requests go to the IPageIndexClick listener when one is set.
 */
package com.samsung.touch.ui.lib;

import com.samsung.touch.resourcemanager.ResourceManager;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Image;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.FlowLayout;

public class PageIndexContainer extends Container {
	// < : 1 :  >
	ImageTextButton btnPre;
	ImageTextButton btnNext;
	ImageTextButton[] btnPageNumbers;
	ImageTextButton btnNewPage;

	/**
	 * Zero-based index of the first page in the block shown, always a multiple of onePageMax
	 * derived from selectedPageIndex; number buttons subtract it to find their array slot.
	 */
	int startNo = 0;
	int totalPageCount = 0;
	int onePageMax = 7; // 한page별 최대 버튼숫자(curPageNo, 이전, 다음 버튼제외)
	int marginX = 6;
	int selectedPageIndex = 0;
	boolean showNewPageBtn;
	
	IPageIndexClick pageIndexClick;

	public void setPageIndexClickListener(IPageIndexClick pageIndexClick) {
		this.pageIndexClick = pageIndexClick;
	}

	public int getSelectedPageIndex() {
		return selectedPageIndex;
	}
	
	public int getTotalPageCount() {
		return totalPageCount;
	}
	
	/**
	 * Values are stored as given, without the clamping that redrawTabNumberContainer applies, and
	 * the row is built at once.
	 */
	public PageIndexContainer(int tabCount, int selectedTabIndex, boolean showNewPageBtn) {
		totalPageCount = tabCount;
		this.selectedPageIndex = selectedTabIndex;
		this.showNewPageBtn = showNewPageBtn;
		
		getStyle().setBgTransparency(0);
		getStyle().setBorder(null, false);

		setScrollableX(true);
		setScrollVisible(false);

		setButtonComponents();
	}
	
	/**
	 * A count of zero or less is shown as one page, a negative index as page 0 and an index past
	 * the last page as the last page. The row is rebuilt only when count or selection differ, so
	 * repeated calls with the same values keep the current buttons.
	 */
	public void  redrawTabNumberContainer(int viewTotalPageCount, int selectedPageIndex) {
		if(viewTotalPageCount<=0)
			viewTotalPageCount = 1; // 0일때 강제로 1로 만들어 버림.
		if(selectedPageIndex<0)
			selectedPageIndex = 0;
		if(selectedPageIndex>=viewTotalPageCount)
			selectedPageIndex = viewTotalPageCount-1;
		if(this.totalPageCount != viewTotalPageCount || this.selectedPageIndex != selectedPageIndex){ // 값이 다를때만 갱신
			this.totalPageCount = viewTotalPageCount;
			this.selectedPageIndex = selectedPageIndex;
			setButtonComponents();
		}
	}	

	public void setBgImage(Image bg) {
		getStyle().setBgImage(bg);
		getDisabledStyle().setBgImage(bg);
	}

	/**
	 * Releases the number, previous and next buttons, then removes every child;
	 * setButtonComponents calls it first so each rebuild starts from an empty container.
	 */
	public void destroyComponent(){
		if(btnPageNumbers != null){
			for(int x=0; x<btnPageNumbers.length; x++){
				if(btnPageNumbers[x] != null)	
					btnPageNumbers[x].destroyComponent();
			}
			btnPageNumbers = null;
		}		
		if(btnPre != null){
			btnPre.destroyComponent();
			btnPre = null;
		}
		if(btnNext != null){
			btnNext.destroyComponent();
			btnNext = null;	
		}
		removeAll();
	}
	
	private void setButtonComponents() {
		final Image bgImg_n = ResourceManager.controlRes.getImage("control_page btn_n.png");
		final Image bgImg_p = ResourceManager.controlRes.getImage("control_page btn_p.png");
		final Image bgImg_d = ResourceManager.controlRes.getImage("control_page btn_n_dis.png");
		final Image bgImg_n_s = ResourceManager.controlRes.getImage("control_page btn_c.png");
		
		//창을 다시 그리면서 기존 버튼메모리 정리하자.
		destroyComponent();
		setLayout(new FlowLayout(Component.CENTER));
		setPreferredSize(new Dimension(800, 72));

		// Integer division rounds down to the block start: with onePageMax 7, selected page 9
		// gives (9/7)*7 = 7, so the block covers pages 7 to 13, labelled 8 to 14.
		startNo = (selectedPageIndex/onePageMax)*onePageMax;	// page 0일때 시작 page 0
		
		/**
		 * 이전 페이지주소가 필요할때만 생성.
		 */
		if(startNo != 0){
			btnPre = new ImageTextButton(bgImg_n, bgImg_p, bgImg_d, "<", false);
			btnPre.setTextColor(0xffffff);
			btnPre.setTextFont(ResourceManager.SVD_18N);
			btnPre.setTextEffect(0);
			btnPre.getStyle().setMargin(0, 0, marginX, 15);
			btnPre.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// Jumps to the last page of the previous block: selected 9 gives startNo 7 and
					// a new selection of 6, and the rebuild then shows block 0, which has no "<"
					// button.
					startNo = (selectedPageIndex/onePageMax)*onePageMax;
					int changeValue = startNo - 1;
					selectedPageIndex = changeValue>0? changeValue:0;
					setButtonComponents();

					if(pageIndexClick!=null){
						pageIndexClick.onGoPage(selectedPageIndex);
					}
				}
			});
			addComponent(btnPre);			
		}
		
		/**
		 * 현재 보고 있는 페이지 숫자. 
		 */
		boolean needMore = false;
		// With a single page no numbered button is made here; the lone "1" button is added only in
		// the new-page branch below.
		if(totalPageCount>1) {
			// 남은 페이지가 한 page 최대 버튼수보다 많으면 다음 버튼 표시
			if(totalPageCount - startNo > onePageMax){
				btnPageNumbers = new ImageTextButton[onePageMax];
				needMore =true;
			}
			else {
				btnPageNumbers = new ImageTextButton[totalPageCount];
			}
			
			// endIndex caps the loop at the pages left in this block: with 10 pages and startNo 7
			// it is 3, creating labels 8 to 10.
			int endIndex = onePageMax;
			if(endIndex > totalPageCount - startNo){
				endIndex = totalPageCount - startNo;
			}
			
			for(int x=0; x<endIndex; x++){
						
				if(x == selectedPageIndex-startNo){ // 선택된 페이지일때 선택 이미지 사용
					btnPageNumbers[x] = new ImageTextButton(bgImg_n_s, bgImg_p, bgImg_d, String.valueOf(startNo+x+1), false);
				}
				else {
					btnPageNumbers[x]= new ImageTextButton(bgImg_n, bgImg_p, bgImg_d, String.valueOf(startNo+x+1), false);
				}
				btnPageNumbers[x].setTextColor(0xffffff);
				btnPageNumbers[x].setTextFont(ResourceManager.SVD_18N);
				btnPageNumbers[x].setTextEffect(0);
				btnPageNumbers[x].getStyle().setMargin(0, 0, marginX, marginX);
				// The handler does not rebuild the row. It indexes btnPageNumbers with
				// selectedPageIndex-startNo, so the previously selected page must lie in the
				// current block. It takes the new page from the clicked button's label minus one.
				btnPageNumbers[x].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						//현재 선택되어 있는 버튼의 이미지를 해제
						btnPageNumbers[selectedPageIndex-startNo].changeBgImage(bgImg_n, bgImg_p, bgImg_d);
						//선택된 페이지 변경
						selectedPageIndex = Integer.parseInt(((ImageTextButton)evt.getSource()).getButtonText()) - 1;
						//선택된 버튼의 이미지를 변경
						btnPageNumbers[selectedPageIndex-startNo].changeBgImage(bgImg_n_s, bgImg_p, bgImg_d);
					
						if(pageIndexClick!=null){
							pageIndexClick.onGoPage(selectedPageIndex);
						}

					}
				});
				addComponent(btnPageNumbers[x]);
			}
		}

		/**
		 * 새 페이지 작성
		 */
		if(showNewPageBtn){
			// A single page gets its "1" button only when the new-page button is shown, and that
			// button is drawn with the selected image.
			if(totalPageCount==1){
				btnPageNumbers = new ImageTextButton[1];
				btnPageNumbers[0] = new ImageTextButton(bgImg_n_s, bgImg_p, bgImg_d, String.valueOf(startNo+1), false);
				btnPageNumbers[0].setTextColor(0xffffff);
				btnPageNumbers[0].setTextFont(ResourceManager.SVD_18N);
				btnPageNumbers[0].setTextEffect(0);
				btnPageNumbers[0].getStyle().setMargin(0, 0, marginX, marginX);
				btnPageNumbers[0].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						btnPageNumbers[selectedPageIndex-startNo].changeBgImage(bgImg_n, bgImg_p, bgImg_d);
						selectedPageIndex = Integer.parseInt(((ImageTextButton)evt.getSource()).getButtonText()) - 1;
						btnPageNumbers[selectedPageIndex-startNo].changeBgImage(bgImg_n_s, bgImg_p, bgImg_d);
					
						if(pageIndexClick!=null){
							pageIndexClick.onGoPage(selectedPageIndex);
						}
					}
				});
				addComponent(btnPageNumbers[0]);
			}
			
			// The "N" button uses its own background from the settings resources and only reports
			// onPageCreate; count and selection stay as they are until the caller redraws.
			btnNewPage = new ImageTextButton(ResourceManager.settingsRes.getImage("settings_page btn_new.png"), bgImg_p, bgImg_d, "N", false);
			btnNewPage.setTextColor(0xffffff);
			btnNewPage.setTextFont(ResourceManager.SVD_18N);
			btnNewPage.setTextEffect(0);
			btnNewPage.getStyle().setMargin(0, 0, 14, marginX);
			btnNewPage.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
				
					if(pageIndexClick!=null){
						pageIndexClick.onPageCreate();
					}
				}
			});
			addComponent(btnNewPage);
		}

		if(needMore){
			btnNext = new ImageTextButton(bgImg_n, bgImg_p, bgImg_d, ">", false);
			btnNext.setTextColor(0xffffff);
			btnNext.setTextFont(ResourceManager.SVD_18N);
			btnNext.setTextEffect(0);
			btnNext.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// Jumps to the first page of the next block: selected 9 gives (9/7+1)*7 = 14,
					// and the rebuild shows that block.
					startNo = ((selectedPageIndex/onePageMax)+1)*onePageMax;
					int changeValue = startNo;
					selectedPageIndex = changeValue>0? changeValue:0;
					setButtonComponents();

					if(pageIndexClick!=null){
						pageIndexClick.onGoPage(selectedPageIndex);
					}
				}
			});
			addComponent(btnNext);			
		}
	
		repaint();
	}
}
