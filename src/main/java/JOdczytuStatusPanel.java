/*
 * Shows a fixed table of controller facts taken from the shared server object, with one value
 * label for each caption in OPISY. The constructor builds a two-column grid of captions and empty
 * labels. Aktualizacja later reads the current controller index and its register values and writes
 * text into Wartosci in the same order as OPISY. The clock row takes the weekday register modulo 7
 * as an index into DNI starting at Monday, so 3 gives Czwartek.
 */
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

//odczyt statusu sterownika z jego rejestrow
public class JOdczytuStatusPanel extends JParamPanel {

	static final String[] OPISY={"Sterownik","Typ","Numer sterownika","Data oprogramowania","Status","Zegar sterownika","Ostatni odczyt"};
	static final String[] DNI={"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela"};
	/**
	 * Parallel to OPISY: slot i holds the value for caption i.
	 */
	public JLabel[] Wartosci=new JLabel[OPISY.length];

	public JOdczytuStatusPanel(int numer, boolean serwis){
		super(numer, serwis, false, "Odczyt statusu");
		JPanel tabela=new JPanel(new GridLayout(OPISY.length, 2, 20, 8));
		tabela.setBackground(ApletUSER.KOLOR_TLA);
		for(int i=0; i<OPISY.length; i++){
			JLabel opis=new JLabel(OPISY[i]+":");
			opis.setFont(APParUSER.FONT_OPIS_PAR);
			opis.setForeground(APParUSER.K_OPIS_PAR);
			tabela.add(opis);
			tabela.add(Wartosci[i]=new JLabel(""));
		}
		add(tabela);
	}

	public void Aktualizacja(boolean odswiez){
		USERSystem s=ApletUSER.SerwerMDB;
		int st=ApletUSER.STER;
		Wartosci[0].setText(ApletUSER.NazwaSterownika);
		Wartosci[1].setText(s.STEROWNIKI[st].Typ);
		Wartosci[2].setText(""+s.getValue(st, ApletUSER.NUMER_STER));
		// Software date as day.month.year, each padded to two digits, so 5, 8 and 14 give
		// 05.08.14.
		Wartosci[3].setText(String.format("%02d.%02d.%02d", s.getValue(st, ApletUSER.VER_DZIEN), s.getValue(st, ApletUSER.VER_MIESIAC), s.getValue(st, ApletUSER.VER_ROK)));
		Wartosci[4].setText(""+s.getValue(st, s.STEROWNIKI[st].RejestrStatusu));
		//GODZINY i MINUTY to juz indeksy parametrow, stad numery ich rejestrow
		Wartosci[5].setText(DNI[s.getValue(st, ApletUSER.DZIEN_TYG)%7]+" "+String.format("%02d:%02d:%02d", s.getValue(st, 4002), s.getValue(st, 4001), s.getValue(st, ApletUSER.SEKUNDY)));
		// This is the time of this refresh on the local machine, unlike the controller clock in
		// the row above.
		Wartosci[6].setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}
}
