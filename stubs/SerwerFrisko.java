/*
 * Keeps one Sterownik per controller name, created on first use from the rejestry table. Each
 * accepted socket gets its own thread in Obsluga, which answers one USERRozkaz at a time and
 * counts the connection in Sesje. The minute-by-minute Archiwizuj stores only controllers whose
 * Sesje is above 0. Register writes go through Zapis, which also loads the program block of the
 * selected circuit and day when PROG_OBW or PROG_DZIEN changes. All database use is synchronized
 * on Baza.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/*
 * STAND-IN, not the product: a plain replacement for the FRISKO-ONLINE server and the MR208 controllers
 * behind it, for running and testing ApletUSER here. Listens on 9020 (or the port given), answers
 * USERRozkaz commands (login, read all registers, write one register, database query), keeps each
 * controller's registers in memory, logs writes in zmiany_MR208_PCP, archives every minute and runs
 * queries on an in-memory H2 database built from stubs/frisko.sql.
 * Console: "sterownik rejestr wartosc" sets a register as the controller itself would.
 */
public class SerwerFrisko {

	static final String TYP="MR208_PCP";
	static final int POCZ=4000, ILOSC=256;
	//blok programu: PROG_GODZ1..4, PROG_MIN1..4, PROG_GODZ5, PROG_MIN5, PROG_GODZ6, PROG_MIN6
	static final int[] PROGRAM={4135,4136,4137,4138,4139,4140,4141,4142,4230,4235,4233,4234};
	static final int PROG_OBW=4114, PROG_DZIEN=4134, PROG_COPY=4133;

	public static Connection Baza;
	static Map<String, Sterownik> STEROWNIKI=new ConcurrentHashMap<String, Sterownik>();
	static ArrayList<Integer> Archiwizowane=new ArrayList<Integer>();
	static String KolumnyArchiwum="";

	//sterownik MR208: rejestry i programy dobowe obwodow 0-3, dni 0-6
	static class Sterownik {
		int[] Rejestry=new int[ILOSC];
		int[][][] Programy=new int[4][7][PROGRAM.length];
		int Sesje=0;

		Sterownik() throws Exception {
			synchronized(Baza){
				try(ResultSet rs=Baza.createStatement().executeQuery("SELECT rejestr, wartosc FROM rejestry_"+TYP)){
					while(rs.next()) Rejestry[rs.getInt(1)-POCZ]=rs.getInt(2);
				}
			}
			for(int[][] obwod:Programy) for(int d=0; d<7; d++) for(int i=0; i<PROGRAM.length; i++) obwod[d][i]=Rejestry[PROGRAM[i]-POCZ];
		}

		synchronized int[] Odczyt(){
			LocalDateTime t=LocalDateTime.now();
			int[] zegar={t.getSecond(), t.getMinute(), t.getHour(), t.getDayOfMonth(), t.getMonthValue(), t.getYear()%100, t.getDayOfWeek().getValue()-1};
			System.arraycopy(zegar, 0, Rejestry, 0, zegar.length);
			return Rejestry.clone();
		}

		synchronized void Zapis(int rejestr, int wartosc){
			Rejestry[rejestr-POCZ]=wartosc;
			int[][] obwod=Programy[Rejestry[PROG_OBW-POCZ]];
			int dzien=Rejestry[PROG_DZIEN-POCZ];
			if(rejestr==PROG_OBW || rejestr==PROG_DZIEN)
				for(int i=0; i<PROGRAM.length; i++) Rejestry[PROGRAM[i]-POCZ]=obwod[dzien][i];
			else if(rejestr==PROG_COPY && wartosc<7){
				obwod[wartosc]=obwod[dzien].clone();
				Rejestry[PROG_COPY-POCZ]=7;
			}
			for(int i=0; i<PROGRAM.length; i++) if(PROGRAM[i]==rejestr) obwod[dzien][i]=wartosc;
		}
	}

	public static void main(String[] args) throws Exception {
		Start(args.length>0 ? Integer.parseInt(args[0]) : 9020);
		System.out.println("Serwer FRISKO-ONLINE (stand-in) na porcie "+(args.length>0 ? args[0] : "9020"));
		BufferedReader konsola=new BufferedReader(new InputStreamReader(System.in));
		for(String linia; (linia=konsola.readLine())!=null;){
			String[] p=linia.trim().split("\\s+");
			if(p.length==3) Sterownik(p[0]).Zapis(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		}
		Thread.currentThread().join();	//bez konsoli serwer pracuje dalej
	}

	public static ServerSocket Start(int port) throws Exception {
		Baza=DriverManager.getConnection("jdbc:h2:mem:frisko;DB_CLOSE_DELAY=-1");
		Baza.createStatement().execute("RUNSCRIPT FROM 'stubs/frisko.sql' CHARSET 'UTF-8'");
		try(ResultSet rs=Baza.createStatement().executeQuery("SELECT rejestr, LOWER(nazwa) FROM rejestry_"+TYP+" WHERE archiwizacja=1 ORDER BY rejestr")){
			while(rs.next()){
				Archiwizowane.add(rs.getInt(1));
				KolumnyArchiwum+=", "+rs.getString(2);
			}
		}
		final ServerSocket serwer=new ServerSocket(port);
		Thread t=new Thread(() -> {
			try{
				while(true){
					final Socket s=serwer.accept();
					new Thread(() -> Obsluga(s)).start();
				}
			}catch(Exception e){}
		});
		t.setDaemon(true);
		t.start();
		Executors.newSingleThreadScheduledExecutor(r -> {
			Thread w=new Thread(r);
			w.setDaemon(true);
			return w;
		}).scheduleAtFixedRate(SerwerFrisko::Archiwizuj, 1, 1, TimeUnit.MINUTES);
		return serwer;
	}

	public static Sterownik Sterownik(String nazwa) throws Exception {
		synchronized(STEROWNIKI){
			if(!STEROWNIKI.containsKey(nazwa)) STEROWNIKI.put(nazwa, new Sterownik());
			return STEROWNIKI.get(nazwa);
		}
	}

	//archiwum sterownikow z zalogowanymi uzytkownikami
	static void Archiwizuj(){
		for(Map.Entry<String, Sterownik> s:STEROWNIKI.entrySet()){
			if(s.getValue().Sesje<=0) continue;
			int[] r=s.getValue().Odczyt();
			String wartosci="";
			for(int rej:Archiwizowane) wartosci+=", "+r[rej-POCZ];
			synchronized(Baza){
				try(PreparedStatement st=Baza.prepareStatement("INSERT INTO archiwum_"+TYP+"(sterownik, czas"+KolumnyArchiwum+") VALUES(?, CURRENT_TIMESTAMP"+wartosci+")")){
					st.setString(1, s.getKey());
					st.executeUpdate();
				}catch(Exception e){System.out.println("archiwum "+e);}
			}
		}
	}

	static void Obsluga(Socket s){
		Sterownik ster=null;
		String nazwa="", uzytkownik="";
		try(Socket gniazdo=s){
			ObjectOutputStream wy=new ObjectOutputStream(s.getOutputStream());
			wy.flush();
			ObjectInputStream we=new ObjectInputStream(s.getInputStream());
			while(true){
				USERRozkaz r=(USERRozkaz)we.readObject();
				try{
					if(r.Typ==USERRozkaz.LOGOWANIE){
						r.Status=Logowanie(r.Pytanie, r.Uzytkownik, r.Haslo);
						if(r.Status<0) r.Blad="błędny sterownik, użytkownik lub hasło";
						else{
							if(ster!=null) ster.Sesje--;
							ster=Sterownik(nazwa=r.Pytanie);
							ster.Sesje++;
							uzytkownik=r.Uzytkownik;
						}
					}else if(ster==null) r.Blad="nie zalogowano";
					else if(r.Typ==USERRozkaz.ODCZYT){
						r.Rejestry=ster.Odczyt();
						r.Status=1;
					}else if(r.Typ==USERRozkaz.ZAPIS){
						ster.Zapis(r.Rejestr, r.Wartosc);
						synchronized(Baza){
							try(PreparedStatement st=Baza.prepareStatement("INSERT INTO zmiany_"+TYP+" VALUES(?, CURRENT_TIMESTAMP, ?, ?, ?)")){
								st.setString(1, nazwa);
								st.setString(2, uzytkownik);
								st.setInt(3, r.Rejestr);
								st.setInt(4, r.Wartosc);
								st.executeUpdate();
							}
						}
						r.Status=1;
					}else if(r.Typ==USERRozkaz.ZAPYTANIE_DB){
						CachedRowSet crs=RowSetProvider.newFactory().createCachedRowSet();
						synchronized(Baza){
							try(PreparedStatement st=Baza.prepareStatement(r.Pytanie)){
								for(int i=0; i<r.Parametry.length; i++) st.setString(i+1, r.Parametry[i]);
								try(ResultSet rs=st.executeQuery()){
									crs.populate(rs);
								}
							}
						}
						r.Wynik=crs;
						r.Status=1;
					}
				}catch(Exception e){
					r.Status=-1;
					r.Blad=""+e.getMessage();
				}
				wy.writeObject(r);
				wy.flush();
				wy.reset();
			}
		}catch(Exception e){
		}finally{
			if(ster!=null) ster.Sesje--;
		}
	}

	static int Logowanie(String sterownik, String uzytkownik, String haslo) throws Exception {
		synchronized(Baza){
			try(PreparedStatement st=Baza.prepareStatement("SELECT uprawnienia FROM uzytkownicy WHERE sterownik=? AND uzytkownik=? AND haslo=?")){
				st.setString(1, sterownik);
				st.setString(2, uzytkownik);
				st.setString(3, haslo);
				try(ResultSet rs=st.executeQuery()){
					return rs.next() ? rs.getInt(1) : -1;
				}
			}
		}
	}
}
