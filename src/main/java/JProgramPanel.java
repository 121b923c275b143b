/*
 * Builds a daily program panel. The first column holds the circuit and day selectors and an
 * optional copy parameter. The second column holds one titled box per time interval with start and
 * end hour and minute parameters. The third column holds a drawing of the day. Parameters are
 * looked up by index in the server client's list, so they must be registered before these methods
 * run.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

//program dobowy obwodu: wybor obwodu i dnia, trzy przedzialy czasowe, kopiowanie
public class JProgramPanel extends JParamPanel {

	public JOknoProgramu OknoProgramu=new JOknoProgramu();

	public JProgramPanel(int numer, String nazwa, boolean serwis, boolean kolumny, int obwod, int dzien){
		// Kolumna1 to Kolumna3 come from the parent panel.
		super(numer, serwis, kolumny, nazwa);
		Kolumna1.add(ApletUSER.SerwerMDB.getParametr(obwod));
		Kolumna1.add(ApletUSER.SerwerMDB.getParametr(dzien));
		Kolumna3.add(OknoProgramu);
	}

	public void AddPrzedzial1(int g1, int m1, int g2, int m2){
		Przedzial("I przedział", g1, m1, g2, m2);
	}

	public void AddPrzedzial2(int g1, int m1, int g2, int m2){
		Przedzial("II przedział", g1, m1, g2, m2);
	}

	public void AddPrzedzial3(int g1, int m1, int g2, int m2){
		Przedzial("III przedział", g1, m1, g2, m2);
	}

	//poczatek hh : mm - koniec hh : mm
	private void Przedzial(String tytul, int g1, int m1, int g2, int m2){
		JPanel p=new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 1));
		p.setBorder(new TitledBorder(null, tytul, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, APParUSER.K_OPIS_PAR));
		p.setPreferredSize(new Dimension(353, 60));
		p.setBackground(ApletUSER.KOLOR_TLA);
		// A Swing component has only one parent, so adding a parameter here moves it out of any
		// container that held it.
		p.add(ApletUSER.SerwerMDB.getParametr(g1));
		p.add(ApletUSER.SerwerMDB.getParametr(m1));
		p.add(new JLabel("  –  "));
		p.add(ApletUSER.SerwerMDB.getParametr(g2));
		p.add(ApletUSER.SerwerMDB.getParametr(m2));
		Kolumna2.add(p);
	}

	public void AddKopiowanie(int kopia){
		Kolumna1.add(ApletUSER.SerwerMDB.getParametr(kopia));
	}

	//rysunek doby z trzema przedzialami
	public static class JOknoProgramu extends JPanel {

		/**
		 * Start and end pairs in whole hours, 0 to 24; all zero until setValue is called.
		 */
		public int[] Godziny=new int[6];	//poczatki i konce przedzialow

		JOknoProgramu(){
			setPreferredSize(new Dimension(340, 80));
			setBackground(ApletUSER.KOLOR_TLA);
		}

		public void setValue(int p1, int k1, int p2, int k2, int p3, int k3){
			Godziny=new int[]{p1, k1, p2, k2, p3, k3};
			repaint();
		}

		protected void paintComponent(Graphics g){
			super.paintComponent(g);
			// Leaves a 10 px margin on each side and draws a 30 px bar starting at y 15.
			int x0=10, w=getWidth()-20, y=15, h=30;
			g.setColor(Color.lightGray);
			g.fillRect(x0, y, w, h);
			g.setColor(new Color(255, 140, 0));
			for(int i=0; i<6; i+=2)
				if(Godziny[i+1]>Godziny[i]) g.fillRect(x0+w*Godziny[i]/24, y, w*(Godziny[i+1]-Godziny[i])/24, h);
			g.setColor(Color.black);
			g.drawRect(x0, y, w, h);
			// A tick every 3 hours from 0 to 24, with the label shifted 5 px left to centre it.
			for(int godz=0; godz<=24; godz+=3){
				int x=x0+w*godz/24;
				g.drawLine(x, y+h, x, y+h+4);
				g.drawString(""+godz, x-5, y+h+18);
			}
		}
	}
}
